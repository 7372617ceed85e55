// Stand-in for the host: the example start; makes the client, constructs the mod as the mod loader does, runs the client.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;

public class Main {
    public static void main(String[] args) throws Exception {
        Minecraft client = Minecraft.m_91087_();
        Class.forName(args[0]).getConstructor().newInstance();
        client.run();
    }
}
