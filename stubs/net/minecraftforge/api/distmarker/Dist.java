// Stand-in for Forge 47 (the mod loader): only the members this project calls, under Forge's own names.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
