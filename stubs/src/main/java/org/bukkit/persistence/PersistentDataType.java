// Stand-in: the type of a tag's value; only strings are held here.
package org.bukkit.persistence;

public enum PersistentDataType {
	STRING
}
