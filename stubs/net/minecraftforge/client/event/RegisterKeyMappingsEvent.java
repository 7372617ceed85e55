// Stand-in for the host: the event in which mods register key mappings.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {}
