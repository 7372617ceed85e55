package com.mivevia.mod;

import static org.junit.jupiter.api.Assertions.*;

import com.mivevia.mod.client.ClientOverlayCache;
import com.mivevia.mod.client.DebugOverlayState;
import com.mivevia.mod.network.MiveViaNetwork;
import com.mivevia.mod.network.OverlaySyncPacket;
import com.mivevia.mod.network.OverlaySyncPacket.ChunkEntry;
import com.mivevia.mod.network.OverlaySyncPacket.HordeEntry;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MiveViaModTest {
    private static final String OVERWORLD = "minecraft:overworld";
    private static final String NETHER = "minecraft:the_nether";
    private static Minecraft client;

    @BeforeAll
    static void loadMod() {
        // This creates the single client and its GLFW window. Its key callback is what turns key
        // presses into InputEvent.Key posts on the bus.
        client = Minecraft.m_91087_();
        // The mod is constructed once, in @BeforeAll, because each construction registers another
        // ClientEventHandler on the bus. That handler would then receive every event twice.
        new MiveViaMod();
    }

    /**
     * The last two packet fields are derived from the lists themselves. For example, a nether
     * packet with no hordes and one chunk sends 0 and 1.
     */
    private static void send(String dim, List<ChunkEntry> chunks, List<HordeEntry> hordes, int density) {
        MiveViaNetwork.CHANNEL.send(new OverlaySyncPacket(dim, chunks, hordes, density, hordes.size(), chunks.size()));
    }

    @Test
    void overlaySyncReachesCacheOnNextTickAndReplacesOnlyItsDimension() {
        send(OVERWORLD, List.of(new ChunkEntry(-3, 5, 2, 1, true), new ChunkEntry(1, -1, 300, 3, false)),
            List.of(new HordeEntry(-3, 5)), 40);
        send(NETHER, List.of(new ChunkEntry(0, 0, 1, 0, false)), List.of(), 7);
        // At this point both packets are decoded but their work is still queued, so nothing is
        // cached yet.
        assertNull(ClientOverlayCache.getChunk(OVERWORLD, -3, 5));
        assertFalse(ClientOverlayCache.isSynced());

        client.tick();
        ChunkEntry a = ClientOverlayCache.getChunk(OVERWORLD, -3, 5);
        assertEquals(List.of(-3, 5, 2, 1, true), List.of(a.cx, a.cz, a.level, a.tierOrdinal, a.hasHorde));
        assertEquals(300, ClientOverlayCache.getChunk(OVERWORLD, 1, -1).level);
        assertEquals(-3, ClientOverlayCache.getHordes(OVERWORLD).get(0).cx);
        // The global values come from whichever packet was handled last, not from each dimension.
        // Here the nether packet with density 7 and lists of sizes 0 and 1 gives 7, 0 and 1.
        assertEquals(List.of(7, 0, 1), List.of(ClientOverlayCache.getGlobalDensity(),
            ClientOverlayCache.getTotalActiveHordes(), ClientOverlayCache.getTotalInfestedChunks()));
        assertTrue(ClientOverlayCache.isSynced());

        // A second overworld packet replaces that dimension's chunks and hordes wholesale. Chunk
        // (-3, 5) disappears, while the nether entry stays.
        send(OVERWORLD, List.of(new ChunkEntry(1, -1, 4, 2, false)), List.of(), 9);
        client.tick();
        assertNull(ClientOverlayCache.getChunk(OVERWORLD, -3, 5));
        assertEquals(4, ClientOverlayCache.getChunk(OVERWORLD, 1, -1).level);
        assertTrue(ClientOverlayCache.getHordes(OVERWORLD).isEmpty());
        assertNotNull(ClientOverlayCache.getChunk(NETHER, 0, 0));
    }

    @Test
    void logoutClearsCache() {
        send(OVERWORLD, List.of(new ChunkEntry(2, 2, 1, 0, true)), List.of(new HordeEntry(2, 2)), 1);
        client.tick();
        assertTrue(ClientOverlayCache.isSynced());

        // The event is posted synchronously, so the cache is cleared without a tick.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertFalse(ClientOverlayCache.isSynced());
        assertNull(ClientOverlayCache.getChunk(OVERWORLD, 2, 2));
        assertTrue(ClientOverlayCache.getHordes(OVERWORLD).isEmpty());
    }

    @Test
    void clientAcceptsOnlyProtocolOne() {
        assertTrue(MiveViaNetwork.CHANNEL.acceptsServer("1"));
        assertFalse(MiveViaNetwork.CHANNEL.acceptsServer("2"));
    }

    @Test
    void f3PlusIToggles() throws Exception {
        // Focus is needed so that Robot's key presses reach this window and arrive through GLFW's
        // key callback while tick waits for events.
        GLFW.glfwFocusWindow(client.m_91268_().m_85439_());
        Robot robot = new Robot();
        robot.keyPress(KeyEvent.VK_I);
        robot.keyRelease(KeyEvent.VK_I);
        for (int i = 0; i < 50; i++) client.tick();
        assertFalse(DebugOverlayState.isOverlayEnabled());

        robot.keyPress(KeyEvent.VK_F3);
        robot.keyPress(KeyEvent.VK_I);
        robot.keyRelease(KeyEvent.VK_I);
        robot.keyRelease(KeyEvent.VK_F3);
        // The loop runs up to 500 ticks. Each tick waits up to 10 ms for events, so this allows
        // about five seconds for the key events to arrive.
        for (int i = 0; i < 500 && !DebugOverlayState.isOverlayEnabled(); i++) client.tick();
        assertTrue(DebugOverlayState.isOverlayEnabled());
    }
}
