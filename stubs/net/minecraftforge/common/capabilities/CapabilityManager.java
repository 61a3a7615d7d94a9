// Stand-in for Forge 47 (the mod loader): only the members this project calls, under Forge's own names.
package net.minecraftforge.common.capabilities;

public final class CapabilityManager {
    private CapabilityManager() {}

    /**
     * Each call gives a new instance, unlike Forge, which keeps one per type.
     */
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return new Capability<>();
    }
}
