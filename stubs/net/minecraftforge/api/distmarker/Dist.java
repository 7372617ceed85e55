// Stand-in for the host: the physical sides.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT }
