/*
 * Constructing the mod sets up the network channel first and then, only when running on the
 * physical client, registers a new ClientEventHandler on the game bus so that its subscribed
 * methods receive events.
 */
package com.mivevia.mod;

import com.mivevia.mod.client.ClientEventHandler;
import com.mivevia.mod.network.MiveViaNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("mivevia")
public class MiveViaMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("mivevia");

    public MiveViaMod() {
        MiveViaNetwork.register();
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> MinecraftForge.EVENT_BUS.register(new ClientEventHandler()));
    }
}
