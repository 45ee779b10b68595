// Stand-in for Brigadier's CommandDispatcher, not the real class.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    public final Map<String, ArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(ArgumentBuilder<S> literal) {
        roots.put(literal.name, literal);
    }

    /** Runs a typed command line; an unknown, incomplete or malformed one throws IllegalArgumentException. */
    public int execute(String input, S source) {
        String[] words = input.trim().split("\\s+");
        ArgumentBuilder<S> node = roots.get(words[0]);
        if (node == null || !node.requirement.test(source)) {
            // Failures throw IllegalArgumentException here, where Brigadier throws the checked
            // CommandSyntaxException.
            throw new IllegalArgumentException("Unknown command: " + words[0]);
        }
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 1; i < words.length; i++) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : node.children) {
                if (!child.requirement.test(source)) continue;
                // An argument child is taken whenever its requirement passes, even if a later
                // literal matches; Brigadier prefers a matching literal.
                if (child.type != null) {
                    arguments.put(child.name, child.type.parse(words[i]));
                    next = child;
                } else if (child.name.equals(words[i])) {
                    next = child;
                }
                if (next != null) break;
            }
            if (next == null) throw new IllegalArgumentException("Incorrect argument for command: " + words[i]);
            node = next;
        }
        if (node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
