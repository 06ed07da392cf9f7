// Stand-in for Mojang's Brigadier CommandDispatcher: parses a command one word a node, literals
// before arguments, skipping nodes whose requirement the source fails, and runs it.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        // Keeps each builder unbuilt and returns an empty node; Brigadier builds the node and
        // merges a repeated literal, while here only the first one registered is reachable.
        roots.add(command);
        return new LiteralCommandNode<>();
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> nodes = roots;
        Command<S> command = null;
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> node : nodes.stream().sorted(Comparator.comparing(n -> n instanceof RequiredArgumentBuilder)).toList()) {
                if (node.getRequirement().test(source) && node.accepts(word, context)) {
                    next = node;
                    break;
                }
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            nodes = next.getArguments();
            command = next.getCommand();
        }
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(context);
    }
}
