package com.mivevia.mod.client;

import com.mivevia.mod.network.OverlaySyncPacket;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side cache for overlay data received from the server.
 *
 * <p>This is a pure data store — no rendering logic. It is filled from
 * {@link OverlaySyncPacket} instances.</p>
 */
@OnlyIn(Dist.CLIENT)
public class ClientOverlayCache {

    private static final Map<String, Map<Long, OverlaySyncPacket.ChunkEntry>> chunkData =
            new ConcurrentHashMap<>();
    private static volatile Map<String, List<OverlaySyncPacket.HordeEntry>> hordeData =
            Collections.emptyMap();

    private static volatile long lastUpdateMs = 0L;

    // Global stats — set from the latest packet
    private static volatile int globalDensity = 0;
    private static volatile int totalActiveHordes = 0;
    private static volatile int totalInfestedChunks = 0;

    private static long chunkKey(int cx, int cz) {
        // Packs cx into the high 32 bits and cz into the low 32. The mask stops a negative cz from
        // sign-extending over cx. For example, cx=1 and cz=-1 give 0x00000001FFFFFFFF.
        return ((long) cx << 32) ^ (cz & 0xFFFFFFFFL);
    }

    /**
     * Apply an overlay packet to the cache.
     */
    public static void update(OverlaySyncPacket pkt) {
        // Each packet builds a fresh map for its dimension, so chunks absent from the packet
        // disappear. Readers see either the old or the new map, never a half-filled one.
        Map<Long, OverlaySyncPacket.ChunkEntry> map = new ConcurrentHashMap<>();
        for (OverlaySyncPacket.ChunkEntry c : pkt.chunks) {
            map.put(chunkKey(c.cx, c.cz), c);
        }
        chunkData.put(pkt.dimension, map);

        // Copy-on-write: the new map is filled before it is published through the volatile field.
        // The published map is never modified afterwards.
        Map<String, List<OverlaySyncPacket.HordeEntry>> newHordeData =
                new ConcurrentHashMap<>(hordeData);
        newHordeData.put(pkt.dimension, pkt.hordes);
        hordeData = newHordeData;

        // Store global stats
        globalDensity = pkt.globalDensity;
        totalActiveHordes = pkt.totalActiveHordes;
        totalInfestedChunks = pkt.totalInfestedChunks;

        lastUpdateMs = System.currentTimeMillis();
    }

    public static int getGlobalDensity() { return globalDensity; }
    public static int getTotalActiveHordes() { return totalActiveHordes; }
    public static int getTotalInfestedChunks() { return totalInfestedChunks; }

    /**
     * Get chunk data for a specific dimension and chunk coords.
     * Returns null if not present.
     */
    public static OverlaySyncPacket.ChunkEntry getChunk(String dim, int cx, int cz) {
        Map<Long, OverlaySyncPacket.ChunkEntry> map = chunkData.get(dim);
        return map != null ? map.get(chunkKey(cx, cz)) : null;
    }

    /**
     * Get all horde entries for a dimension.
     */
    public static List<OverlaySyncPacket.HordeEntry> getHordes(String dim) {
        return hordeData.getOrDefault(dim, Collections.emptyList());
    }

    /**
     * Whether we have received data recently (within the last 5 seconds).
     */
    public static boolean isSynced() {
        // A zero timestamp makes this false, both before the first packet and after a clear.
        return System.currentTimeMillis() - lastUpdateMs < 5000L;
    }

    public static void clear() {
        chunkData.clear();
        hordeData = Collections.emptyMap();
        lastUpdateMs = 0;
    }
}
