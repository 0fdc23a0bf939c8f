package com.app.secretCode.game;

/**
 * The five digits of each level's sub-level code, index 0 the first digit. They are the numbers
 * that GamePuzzle's text for the same pair leads to.
 */
public class GameLevels {
    /**
     * Only levels 1 to 10 with subLevel 1 to 3 have a code. Any other pair returns null.
     */
    public static String[] getLevelsDetails(int level, int subLevel) {
        if (level == 1) {
            if (subLevel == 1) {
                return new String[]{"3", "4", "4", "6", "5"};
            } else if (subLevel == 2) {
                return new String[]{"5", "3", "4", "2", "4"};
            } else if (subLevel == 3) {
                return new String[]{"3", "4", "6", "6", "6"};
            }
        }
        if (level >= 2 && level <= 10) {
            // Levels 2 to 10 carry the placeholder texts "Test 1" to "Test 3", whose codes repeat
            // the sub-level's number.
            if (subLevel == 1) {
                return new String[]{"1", "1", "1", "1", "1"};
            } else if (subLevel == 2) {
                return new String[]{"2", "2", "2", "2", "2"};
            } else if (subLevel == 3) {
                return new String[]{"3", "3", "3", "3", "3"};
            }
        }
        return null;
    }
}
