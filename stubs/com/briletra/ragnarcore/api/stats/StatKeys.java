// Stand-in for the RagnarCore API: the six stats.
package com.briletra.ragnarcore.api.stats;

import java.util.Locale;

public enum StatKeys {
    STR, AGI, VIT, INT, DEX, LUK;

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }
}
