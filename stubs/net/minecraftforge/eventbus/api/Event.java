// Stand-in for the host: the base of events posted on a bus.
package net.minecraftforge.eventbus.api;

public class Event {}
