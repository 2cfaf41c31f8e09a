package com.robinhood.ticker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class oOO0O000 {

    // Index of the first character at or after fromIndex that is not in the set
    private static int oO00OoO(char[] data, int fromIndex, Set<Character> allChars) {
        for (int i = fromIndex; i < data.length; i++) {
            if (!allChars.contains(data[i])) {
                return i;
            }
        }
        return data.length;
    }

    // Actions that turn currentText into targetText: 0 keeps, 1 inserts, 2 deletes
    public static int[] oOO0O000(
            char[] currentText, char[] targetText, Set<Character> allChars) {
        int currentPos = 0;
        int targetPos = 0;

        List<Integer> actions = new ArrayList<>();

        while (true) {
            boolean currentEnd = currentPos == currentText.length;
            boolean targetEnd = targetPos == targetText.length;

            if (currentEnd && targetEnd) {
                break;
            }

            if (currentEnd) {
                oooO0O(actions, targetText.length - targetPos, 1);
                break;
            }

            if (targetEnd) {
                oooO0O(actions, currentText.length - currentPos, 2);
                break;
            }

            boolean currentSpecial = allChars.contains(currentText[currentPos]);
            boolean targetSpecial = allChars.contains(targetText[targetPos]);

            if (currentSpecial && targetSpecial) {

                int nextCurrentPos = oO00OoO(currentText, currentPos + 1, allChars);
                int nextTargetPos = oO00OoO(targetText, targetPos + 1, allChars);

                final int currentSubLen = nextCurrentPos - currentPos;
                final int targetSubLen = nextTargetPos - targetPos;
                final int maxSubLen = Math.max(currentSubLen, targetSubLen);

                if (currentSubLen == targetSubLen) {
                    oooO0O(actions, maxSubLen, 0);
                } else {

                    // Edit distance matrix of the two runs
                    int m = currentSubLen + 1;
                    int n = targetSubLen + 1;
                    int[][] distance = new int[m][n];

                    for (int i = 0; i < m; i++) {
                        distance[i][0] = i;
                    }
                    for (int j = 0; j < n; j++) {
                        distance[0][j] = j;
                    }
                    for (int i = 1; i < m; i++) {
                        for (int j = 1; j < n; j++) {
                            int cost = currentText[i - 1 + currentPos] == targetText[j - 1 + targetPos]
                                    ? 0 : 1;
                            distance[i][j] = Math.min(
                                    distance[i - 1][j] + 1,
                                    Math.min(distance[i][j - 1] + 1,
                                            distance[i - 1][j - 1] + cost));
                        }
                    }

                    // Walk back from the end of the matrix, collecting actions in reverse
                    List<Integer> tempActions = new ArrayList<>(maxSubLen * 2);
                    for (int i = m - 1, j = n - 1; i > 0 || j > 0; ) {
                        if (i == 0) {
                            tempActions.add(1);
                            j--;
                        } else if (j == 0) {
                            tempActions.add(2);
                            i--;
                        } else {
                            int left = distance[i][j - 1];
                            if (left < distance[i - 1][j] && left < distance[i - 1][j - 1]) {
                                tempActions.add(1);
                                j--;
                            } else if (distance[i - 1][j] < distance[i - 1][j - 1]) {
                                tempActions.add(2);
                                i--;
                            } else {
                                tempActions.add(0);
                                i--;
                                j--;
                            }
                        }
                    }

                    for (int i = tempActions.size() - 1; i >= 0; i--) {
                        actions.add(tempActions.get(i));
                    }
                }

                currentPos = nextCurrentPos;
                targetPos = nextTargetPos;
                continue;
            }


            if (currentSpecial) {
                actions.add(1);
                targetPos += 1;
                continue;
            }

            if (targetSpecial) {
                actions.add(2);
                currentPos += 1;
                continue;
            }

            actions.add(0);
            currentPos += 1;
            targetPos += 1;
        }

        int[] result = new int[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            result[i] = actions.get(i);
        }

        return result;
    }

    private static void oooO0O(List<Integer> actions, int length, int action) {
        for (int i = 0; i < length; i++) {
            actions.add(action);
        }
    }

}
