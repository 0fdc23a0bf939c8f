/*
 * Returns the puzzle text for a level and sub-level through nested if chains keyed first on level,
 * then on sub-level. Levels 1 to 10 each answer sub-levels 1 to 3. Levels 2 to 10 all return the
 * same three strings, so the text alone does not tell those levels apart. Any pair outside that
 * grid falls through to an empty string.
 */
package com.app.secretCode.game;

public class GamePuzzle {
    /**
     * For (1, 2) the level-1 block returns the counting puzzle; for (1, 4) no inner test matches,
     * the later level tests all fail, and the method returns ""; (11, 1) also returns "".
     */
    public static String getGamePuzzle(int level, int subLevel) {
        if (level == 1) {
            if (subLevel == 1) {
                // The sums come to 3, 4, 4, 6 and 5.
                return "Add 1 and 2 to get the first number. Add 3 and 1 to get the second number. Add 2 and 2 to get the third number. Add 3 and 3 to get the fourth number. Finally, add 2 and 3 to get the fifth number";
            } else if (subLevel == 2) {
                // The counts come to 5, 3, 4, 2 and 4.
                return "Count the number of fingers on one hand. Count the number of sides on a triangle. Count the number of legs on a cat. Count the number of wheels on a bicycle. Finally, count the number of seasons in a year.";
            } else if (subLevel == 3) {
                // The products come to 3, 4, 6, 6 and 6.
                return "Multiply 1 by 3. Multiply 2 by 2. Multiply 3 by 2. Multiply 2 by 3. Finally, multiply 3 by 2.";
            }
        }
        // A level block with an unmatched sub-level does not return; control drops through the
        // remaining level tests, which cannot match the same level, and reaches the final return.
        if (level == 2) {
            if (subLevel == 1) {
                return "Test 1";
            } else if (subLevel == 2) {
                return "Test 2";
            } else if (subLevel == 3) {
                return "Test 3";
            }
        }
        if (level == 3) {
            if (subLevel == 1) {
                return "Test 1";
            } else if (subLevel == 2) {
                return "Test 2";
            } else if (subLevel == 3) {
                return "Test 3";
            }
        }
        if (level == 4) {
            if (subLevel == 1) {
                return "Test 1";
            } else if (subLevel == 2) {
                return "Test 2";
            } else if (subLevel == 3) {
                return "Test 3";
            }
        }
        if (level == 5) {
            if (subLevel == 1) {
                return "Test 1";
            } else if (subLevel == 2) {
                return "Test 2";
            } else if (subLevel == 3) {
                return "Test 3";
            }
        }
        if (level == 6) {
            if (subLevel == 1) {
                return "Test 1";
            } else if (subLevel == 2) {
                return "Test 2";
            } else if (subLevel == 3) {
                return "Test 3";
            }
        }
        if (level == 7) {
            if (subLevel == 1) {
                return "Test 1";
            } else if (subLevel == 2) {
                return "Test 2";
            } else if (subLevel == 3) {
                return "Test 3";
            }
        }
        if (level == 8) {
            if (subLevel == 1) {
                return "Test 1";
            } else if (subLevel == 2) {
                return "Test 2";
            } else if (subLevel == 3) {
                return "Test 3";
            }
        }
        if (level == 9) {
            if (subLevel == 1) {
                return "Test 1";
            } else if (subLevel == 2) {
                return "Test 2";
            } else if (subLevel == 3) {
                return "Test 3";
            }
        }
        if (level == 10) {
            if (subLevel == 1) {
                return "Test 1";
            } else if (subLevel == 2) {
                return "Test 2";
            } else if (subLevel == 3) {
                return "Test 3";
            }
        }
        // Callers get an empty string, never null, for any level or sub-level without an entry.
        return "";
    }
}
