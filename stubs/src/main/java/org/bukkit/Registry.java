// Stand-in for the Paper server
package org.bukkit;

public interface Registry<T> extends Iterable<T> {
}
