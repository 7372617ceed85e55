// Stand-in for the host: the game window, a real GLFW window with no rendering context.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class Window {
    private final long handle;

    public Window() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: no display");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(854, 480, "Client", 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW could not open a window");
    }

    public long m_85439_() { return handle; }
}
