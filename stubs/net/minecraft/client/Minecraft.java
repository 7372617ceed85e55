// Stand-in for the host: the one game client, with its window, its key input and its main-thread task queue.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static Minecraft instance;
    private final Window window = new Window();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private Minecraft() {
        GLFW.glfwSetKeyCallback(window.m_85439_(), (handle, key, scancode, action, mods) ->
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, action)));
    }

    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public Window m_91268_() { return window; }

    public void execute(Runnable task) { tasks.add(task); }

    /**
     * Unlike the game's tick, which updates the world, this one only waits up to 10 ms for GLFW
     * events and then runs every queued task.
     */
    public void tick() {
        GLFW.glfwWaitEventsTimeout(0.01);
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void run() {
        while (!GLFW.glfwWindowShouldClose(window.m_85439_())) tick();
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    }
}
