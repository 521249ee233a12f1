// Stand-in for Brigadier (com.mojang:brigadier), used by the mod's commands: the registry that parses a command line against the tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";
    private static final String TRAILING = "Expected whitespace to end one argument, but found trailing data";
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        Search search = new Search(input, source);
        if (!search.walk(root, 0, new LinkedHashMap<>())) {
            throw search.failure;
        }
        return search.command.run(new CommandContext<>(source, search.arguments, input));
    }

    private final class Search {
        private final String input;
        private final S source;
        private CommandSyntaxException failure;
        private Command<S> command;
        private Map<String, Object> arguments;

        private Search(String input, S source) {
            this.input = input;
            this.source = source;
        }

        private boolean walk(CommandNode<S> node, int cursor, Map<String, Object> args) {
            if (node != root && cursor >= input.length()) {
                if (node.getCommand() != null) {
                    command = node.getCommand();
                    arguments = args;
                    return true;
                }
                fail(new CommandSyntaxException(UNKNOWN, input, cursor));
                return false;
            }
            int start = node == root ? cursor : cursor + 1;
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    StringReader reader = new StringReader(input);
                    reader.setCursor(start);
                    try {
                        Object value = argument.getType().parse(reader);
                        if (reader.canRead() && reader.peek() != ' ') {
                            throw new CommandSyntaxException(TRAILING, input, reader.getCursor());
                        }
                        Map<String, Object> next = new LinkedHashMap<>(args);
                        next.put(argument.getName(), value);
                        if (walk(child, reader.getCursor(), next)) {
                            return true;
                        }
                    } catch (CommandSyntaxException e) {
                        fail(e);
                    }
                } else {
                    int end = input.indexOf(' ', start);
                    end = end < 0 ? input.length() : end;
                    if (input.substring(start, end).equals(child.getName()) && walk(child, end, args)) {
                        return true;
                    }
                }
            }
            fail(new CommandSyntaxException(UNKNOWN, input, start));
            return false;
        }

        /**
         * When every branch fails, this stub throws whichever error lies furthest into the input,
         * and a specific error beats UNKNOWN at the same position. Brigadier throws a branch's own
         * error only when exactly one branch failed, and otherwise a general unknown command or
         * incorrect argument error.
         */
        private void fail(CommandSyntaxException e) {
            if (failure == null || e.getCursor() > failure.getCursor()) {
                failure = e;
            } else if (e.getCursor() == failure.getCursor() && failure.getRawMessage().equals(UNKNOWN)) {
                failure = e;
            }
        }
    }
}
