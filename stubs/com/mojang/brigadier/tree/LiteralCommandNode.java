// Stand-in for Mojang's Brigadier LiteralCommandNode: the registered root of a command.
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal) {
        this.literal = literal;
    }

    public String getLiteral() {
        return literal;
    }
}
