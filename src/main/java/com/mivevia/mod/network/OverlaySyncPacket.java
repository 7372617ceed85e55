/*
 * Carries one dimension's overlay snapshot from server to client. encode writes the chunk list,
 * the horde list and three totals in a fixed order. decode reads them back in exactly that order
 * into a new packet. handle queues the client cache update on the main thread. Each list is
 * prefixed by its count, so decode knows how many entries to read and can presize its lists.
 */
package com.mivevia.mod.network;

import com.mivevia.mod.client.ClientOverlayCache;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S2C packet carrying overlay data for one dimension: infested chunks,
 * horde positions and global stats.
 */
public class OverlaySyncPacket {

    /**
     * One infested chunk row keyed by chunk coordinates, sent in full for every chunk in the list.
     */
    public static final class ChunkEntry {
        public final int cx, cz;
        public final int level;
        public final int tierOrdinal;
        public final boolean hasHorde;
        public ChunkEntry(int cx, int cz, int level, int tierOrdinal, boolean hasHorde) {
            this.cx = cx; this.cz = cz; this.level = level;
            this.tierOrdinal = tierOrdinal; this.hasHorde = hasHorde;
        }
    }

    public static final class HordeEntry {
        public final int cx, cz;
        public HordeEntry(int cx, int cz) { this.cx = cx; this.cz = cz; }
    }

    public final String dimension;
    /**
     * The lists are stored as passed rather than copied, so callers should not change them after
     * building the packet.
     */
    public final List<ChunkEntry> chunks;
    public final List<HordeEntry> hordes;

    // Global stats
    public final int globalDensity;
    public final int totalActiveHordes;
    public final int totalInfestedChunks;

    public OverlaySyncPacket(String dimension,
                             List<ChunkEntry> chunks,
                             List<HordeEntry> hordes,
                             int globalDensity,
                             int totalActiveHordes,
                             int totalInfestedChunks) {
        this.dimension            = dimension;
        this.chunks               = chunks;
        this.hordes               = hordes;
        this.globalDensity        = globalDensity;
        this.totalActiveHordes    = totalActiveHordes;
        this.totalInfestedChunks  = totalInfestedChunks;
    }

    // ─── Codec ────────────────────────────────────────────────────────────────

    public static void encode(OverlaySyncPacket pkt, FriendlyByteBuf buf) {
        // The field order below is the wire format. decode must read the same sequence, or every
        // later value is misread.
        buf.m_130070_(pkt.dimension);
        // Chunks
        buf.m_130130_(pkt.chunks.size());
        for (ChunkEntry c : pkt.chunks) {
            buf.m_130130_(c.cx);
            buf.m_130130_(c.cz);
            buf.m_130130_(c.level);
            // Only the low 8 bits are written, and decode reads them back as a signed byte, so
            // ordinals must stay within 0..127. For example, 130 arrives as -126.
            buf.writeByte(c.tierOrdinal);
            buf.writeBoolean(c.hasHorde);
        }
        // Hordes
        buf.m_130130_(pkt.hordes.size());
        for (HordeEntry h : pkt.hordes) {
            buf.m_130130_(h.cx);
            buf.m_130130_(h.cz);
        }
        // Stats
        buf.m_130130_(pkt.globalDensity);
        buf.m_130130_(pkt.totalActiveHordes);
        buf.m_130130_(pkt.totalInfestedChunks);
    }

    public static OverlaySyncPacket decode(FriendlyByteBuf buf) {
        String dim = buf.m_130277_();
        int chunkCount = buf.m_130242_();
        List<ChunkEntry> chunks = new ArrayList<>(chunkCount);
        for (int i = 0; i < chunkCount; i++) {
            int cx = buf.m_130242_();
            int cz = buf.m_130242_();
            int level = buf.m_130242_();
            int tierOrdinal = buf.readByte();
            boolean hasHorde = buf.readBoolean();
            chunks.add(new ChunkEntry(cx, cz, level, tierOrdinal, hasHorde));
        }
        // The horde count follows directly after the last chunk entry, so the chunk loop must read
        // exactly five fields per entry.
        int hordeCount = buf.m_130242_();
        List<HordeEntry> hordes = new ArrayList<>(hordeCount);
        for (int i = 0; i < hordeCount; i++) {
            int hx = buf.m_130242_();
            int hz = buf.m_130242_();
            hordes.add(new HordeEntry(hx, hz));
        }
        int globalDensity = buf.m_130242_();
        int totalActiveHordes = buf.m_130242_();
        int totalInfestedChunks = buf.m_130242_();
        return new OverlaySyncPacket(dim, chunks, hordes, globalDensity, totalActiveHordes, totalInfestedChunks);
    }

    public static void handle(OverlaySyncPacket pkt,
                               Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Handlers run on the network thread, so the cache update is queued with enqueueWork.
        // DistExecutor runs it only on the client, keeping ClientOverlayCache out of
        // dedicated-server code.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
            Dist.CLIENT,
            () -> () -> ClientOverlayCache.update(pkt)));
        // Marked handled immediately; the queued update still runs later on the main thread.
        ctx.setPacketHandled(true);
    }
}
