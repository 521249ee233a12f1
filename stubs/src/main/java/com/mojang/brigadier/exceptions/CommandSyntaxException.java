// Stand-in for Brigadier (com.mojang:brigadier), used by the mod's commands: the error thrown when a command line does not parse or may not run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        if (input == null) {
            return message;
        }
        // Shows all of the input up to the cursor, and shows a position even for a negative
        // cursor. Brigadier shows only the last ten characters, after "...", and gives the bare
        // message when the cursor is negative.
        int end = Math.max(0, Math.min(cursor, input.length()));
        return message + " at position " + cursor + ": " + input.substring(0, end) + "<--[HERE]";
    }

    public String getRawMessage() { return message; }
    public String getInput() { return input; }
    public int getCursor() { return cursor; }
}
