// Stand-in for Mojang's Brigadier LiteralCommandNode: what registering a command returns; the mod
// reads nothing of it.
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> {
}
