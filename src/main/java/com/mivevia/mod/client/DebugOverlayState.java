package com.mivevia.mod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Whether the chunk overlay is shown; toggled with F3+I.
 */
@OnlyIn(Dist.CLIENT)
public class DebugOverlayState {

    private static volatile boolean overlayEnabled = false;

    public static void toggle() { overlayEnabled = !overlayEnabled; }

    public static boolean isOverlayEnabled() { return overlayEnabled; }
}
