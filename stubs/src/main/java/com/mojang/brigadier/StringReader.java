// Stand-in for Brigadier (com.mojang:brigadier), used by the mod's commands: a cursor over the typed command line that reads words and numbers.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }

    /**
     * This stub reads everything up to whitespace; Brigadier stops at the first character other
     * than a digit, letter, '_', '-', '.' or '+', and its number readers take only digits, '.' and
     * '-'.
     */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && !Character.isWhitespace(peek())) {
            skip();
        }
        return string.substring(start, cursor);
    }

    public boolean readBoolean() throws CommandSyntaxException {
        int start = cursor;
        String token = readToken("bool", start);
        if (token.equals("true") || token.equals("false")) {
            return token.equals("true");
        }
        throw invalid("Invalid bool, expected true or false but found '" + token + "'", start);
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        String token = readToken("integer", start);
        try {
            return Integer.parseInt(token);
        } catch (NumberFormatException e) {
            throw invalid("Invalid integer '" + token + "'", start);
        }
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        String token = readToken("double", start);
        if (token.matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)")) {
            return Double.parseDouble(token);
        }
        throw invalid("Invalid double '" + token + "'", start);
    }

    private String readToken(String what, int start) throws CommandSyntaxException {
        String token = readUnquotedString();
        if (token.isEmpty()) {
            throw invalid("Expected " + what, start);
        }
        return token;
    }

    private CommandSyntaxException invalid(String message, int start) {
        cursor = start;
        return new CommandSyntaxException(message, string, start);
    }
}
