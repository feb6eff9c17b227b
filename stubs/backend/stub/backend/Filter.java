// Stand-in for the app's backend server: evaluates the OData-like $filter forms the app builds
// (substringof('v', field) eq true, "field ge|le|gt|lt|eq|ne value" with an empty value meaning
// no bound, joined by and/or with parentheses).
package stub.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class Filter {
    private final List<String> tokens = new ArrayList<>();
    private final Function<String, List<String>> fields;
    private int pos;

    private Filter(String expr, Function<String, List<String>> fields) {
        this.fields = fields;
        tokenize(expr);
    }

    /** True when the item whose field values {@code fields} gives satisfies {@code expr}. */
    static boolean matches(String expr, Function<String, List<String>> fields) {
        if (expr == null || expr.isBlank()) return true;
        Filter f = new Filter(expr, fields);
        boolean r = f.or();
        if (f.pos != f.tokens.size()) throw new IllegalArgumentException("bad $filter near token " + f.pos + ": " + expr);
        return r;
    }

    // Tokens: "(", ")", ",", quoted strings kept with a leading "'" marker, and bare words.
    private void tokenize(String s) {
        int i = 0;
        while (i < s.length()) {
            char ch = s.charAt(i);
            if (Character.isWhitespace(ch)) { i++; continue; }
            if (ch == '(' || ch == ')' || ch == ',') { tokens.add(String.valueOf(ch)); i++; continue; }
            if (ch == '\'') {
                StringBuilder sb = new StringBuilder("'");
                i++;
                while (i < s.length()) {
                    if (s.charAt(i) == '\'') {
                        if (i + 1 < s.length() && s.charAt(i + 1) == '\'') { sb.append('\''); i += 2; continue; }
                        i++;
                        break;
                    }
                    sb.append(s.charAt(i++));
                }
                tokens.add(sb.toString());
                continue;
            }
            int start = i;
            while (i < s.length() && !Character.isWhitespace(s.charAt(i)) && "(),'".indexOf(s.charAt(i)) < 0) i++;
            tokens.add(s.substring(start, i));
        }
    }

    private String peek() { return pos < tokens.size() ? tokens.get(pos) : null; }
    private String next() { return tokens.get(pos++); }
    private boolean isWord(String t, String w) { return t != null && t.equalsIgnoreCase(w); }

    private boolean or() {
        boolean r = and();
        while (isWord(peek(), "or")) { next(); r = and() | r; }
        return r;
    }

    private boolean and() {
        boolean r = unary();
        while (isWord(peek(), "and")) { next(); r = unary() & r; }
        return r;
    }

    private boolean unary() {
        String t = next();
        if (t.equals("(")) {
            boolean r = or();
            expect(")");
            return r;
        }
        // Unlike OData's substringof, which is case-sensitive, this one matches regardless of
        // case.
        if (t.equalsIgnoreCase("substringof")) {
            expect("(");
            String needle = literal(next());
            expect(",");
            String field = next();
            expect(")");
            // An empty needle is the app's "no condition" (its menu sends it when nothing is chosen).
            boolean r = needle.isEmpty() || fields.apply(field).stream()
                    .anyMatch(v -> v != null && v.toLowerCase().contains(needle.toLowerCase()));
            if (isWord(peek(), "eq")) { next(); r = r == Boolean.parseBoolean(next()); }
            return r;
        }
        String op = next().toLowerCase();
        String value = peek();
        // An operator followed by ")" or nothing is an empty bound, which every item meets.
        if (value == null || value.equals(")") || isWord(value, "and") || isWord(value, "or")) return true;
        next();
        String v = literal(value);
        return fields.apply(t).stream().anyMatch(fv -> fv != null && compare(fv, op, v));
    }

    /**
     * When both values parse as numbers, with a comma read as a decimal point, they compare
     * numerically. Otherwise they compare ignoring case. OData compares strings case-sensitively
     * and never reads a quoted string as a number, so '10' gt '9' is true here but false in OData.
     */
    private static boolean compare(String a, String op, String b) {
        int c;
        try {
            c = Double.compare(Double.parseDouble(a.replace(',', '.')), Double.parseDouble(b.replace(',', '.')));
        } catch (NumberFormatException e) {
            c = a.compareToIgnoreCase(b);
        }
        return switch (op) {
            case "eq" -> c == 0;
            case "ne" -> c != 0;
            case "gt" -> c > 0;
            case "ge" -> c >= 0;
            case "lt" -> c < 0;
            case "le" -> c <= 0;
            default -> throw new IllegalArgumentException("unknown operator " + op);
        };
    }

    private static String literal(String t) { return t.startsWith("'") ? t.substring(1) : t; }

    private void expect(String t) {
        if (!t.equals(peek())) throw new IllegalArgumentException("expected " + t + " in $filter");
        next();
    }
}
