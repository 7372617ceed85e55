package com.mivevia.mod.client;

import com.mivevia.mod.MiveViaMod;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Handles client-side game bus events for the overlay system.
 *
 * <p>Manages:</p>
 * <ul>
 *   <li>The F3+I overlay toggle</li>
 *   <li>Clearing the overlay cache on logout</li>
 * </ul>
 */
@OnlyIn(Dist.CLIENT)
public class ClientEventHandler {

    /**
     * Keybinding registration hook; no key mappings are registered.
     */
    @SubscribeEvent
    public void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // No additional keybindings needed — F3+I is handled via raw GLFW polling in onKeyInput.
    }

    /**
     * Detect F3+I toggle using raw GLFW window query.
     */
    @SubscribeEvent
    public void onKeyInput(InputEvent.Key event) {
        if (event.getKey() == GLFW.GLFW_KEY_I
                && event.getAction() == GLFW.GLFW_PRESS) {
            long window = Minecraft.m_91087_().m_91268_().m_85439_();
            boolean f3Held = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_F3) == GLFW.GLFW_PRESS;
            if (f3Held) {
                DebugOverlayState.toggle();
                MiveViaMod.LOGGER.info("[MiveVia] Chunk overlay toggled: {}",
                        DebugOverlayState.isOverlayEnabled() ? "ON" : "OFF");
            }
        }
    }

    /**
     * Clear the overlay cache when disconnecting from a server.
     */
    @SubscribeEvent
    public void onLoggedOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // The cache is static and outlives the connection. Clearing it keeps one server's overlay
        // from showing on the next.
        ClientOverlayCache.clear();
    }
}
