/*
 * Holds one shared instance and one static map that keeps keys in insertion order.
 */
package common.ui;

import java.util.LinkedHashMap;

public final class KeyValueStorage$InMemory
{
    public static final KeyValueStorage$InMemory INSTANCE = new KeyValueStorage$InMemory();

    public static final LinkedHashMap values = new LinkedHashMap<>();
}
