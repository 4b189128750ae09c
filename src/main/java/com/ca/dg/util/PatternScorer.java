/*
 * Scores a sequence of integer results against fixed run-length patterns. toRoadPoints resets the
 * instance fields and walks the values through placeValue, which classifies each one and counts
 * consecutive same-class values into groupSizes while giving each value a grid position. The five
 * scorers then read groupSizes, and three of them also read the road points, to return a pattern
 * code or 0. Because all of this is mutable instance state rebuilt on each call, score must finish
 * before the same instance is used again.
 */
package com.ca.dg.util;

import com.ca.dg.view.custom.road.RoadPoint;

import java.util.ArrayList;

public class PatternScorer {
    /**
     * Class of the last counted value; -1 before the first one.
     */
    int lastType = -1;
    /**
     * Row within the current column; -1 before the first value, so the first value lands on row 0.
     */
    int runIndex = -1;
    int groupIndex = 0;
    /**
     * How many columns the current group has spilled past its own column.
     */
    int subIndex = 0;
    int maxGroups = 100;
    /**
     * Highest row allowed in each column; reset to 99 on each non-empty call.
     */
    int[] groupCapacity = new int[maxGroups];
    /**
     * One count per group of consecutive same-class values, e.g. inputs 1,1,5 give [2,1].
     */
    ArrayList<Integer> groupSizes = new ArrayList<Integer>();

    private static int PATTERN_1 = 1;
    private static int PATTERN_2 = 2;
    private static int PATTERN_3 = 3;
    private static int PATTERN_4 = 4;
    private static int PATTERN_5 = 5;
    private static int PATTERN_6 = 6;
    private static int PATTERN_7 = 7;
    private static int PATTERN_8 = 8;
    public int[] score(ArrayList numbers) {

        // Must run first, because it rebuilds groupSizes, which every scorer reads.
        ArrayList<RoadPoint> roadArray = toRoadPoints(numbers);
        int blueWhite4InRow = scoreStreak(roadArray);
        int bueWhiteAl= scoreAlternating(roadArray);
        int GLeftV = scoreRunOfOnes(roadArray);
        int fourThree = scoreFourThree(roadArray);
        int twoThree = scoreTwoThree(roadArray);
        // Fixed order; each entry is 0 or one of the pattern codes 1–8.
        int[] scores = {blueWhite4InRow, bueWhiteAl, GLeftV, fourThree, twoThree};

        return scores;
    }

    // last group has at least 4 entries
    private int scoreStreak(ArrayList<RoadPoint> roadArray) {
        if (groupSizes.size() < 1) return 0;
        int lastRun = groupSizes.get(groupSizes.size() - 1);

        if (lastRun < 4) {
            return 0;
        }
        // Index of the last group, compared against each point's tabX.
        int lastGroup = groupSizes.size() - 1;
        int patternType = 0;
        for (int i = 0; i < roadArray.size(); i++) {
            // The first point whose tabX is in the last group supplies its raw input value; a
            // leading 9–12 value also has tabX 0, so when group 0 is the last group, that value is
            // read and the result is 0.
            if (roadArray.get(i).tabX == lastGroup) {
                patternType = roadArray.get(i).type;
                break;
            }
        }
        // A value of 1–4 maps to PATTERN_1 and 5–8 to PATTERN_2; no matching point leaves it
        // 0, which scores 0.
        if (patternType==1 || patternType==2 || patternType==3 || patternType==4 )
            return PATTERN_1;
        else if (patternType==5 || patternType==6 || patternType==7 || patternType==8 )
            return PATTERN_2;
        return 0;
    }

    // last four group sizes are 1, 2, 1, 2
    private int scoreAlternating(ArrayList<RoadPoint> roadArray) {
        // Needs four groups; e.g. sizes [3,1,2,1,2] match and score 3 or 4, depending on the last
        // group's values.
        if (groupSizes.size() < 4 ) return 0;

        int lastRun = groupSizes.get(groupSizes.size() - 1);
        int prevRun = groupSizes.get(groupSizes.size() - 3);
        int dif = groupSizes.get(groupSizes.size() - 2);
        int lastDif = groupSizes.get(groupSizes.size() - 4);

        if (lastRun != 2 || prevRun != 2 || dif != 1 || lastDif != 1) return 0;

        int lastGroup = groupSizes.size() - 1;
        int patternType = 0;
        for (int i = 0; i < roadArray.size(); i++) {
            if (roadArray.get(i).tabX == lastGroup) {
                patternType = roadArray.get(i).type;
                break;
            }
        }
        if (patternType==1 || patternType==2 || patternType==3 || patternType==4 )
            return PATTERN_3;
        else if (patternType==5 || patternType==6 || patternType==7 || patternType==8 )
            return PATTERN_4;
        return 0;
    }

    // last four groups each have a single entry
    private int scoreRunOfOnes(ArrayList<RoadPoint> roadArray) {
        int len = groupSizes.size();
        if (len < 4 ) return 0;

        int firstRun = groupSizes.get(len - 1);
        int secondRun = groupSizes.get(len - 2);
        int thirdRun = groupSizes.get(len - 3);
        int fourthRun = groupSizes.get(len - 4);

        if (firstRun != 1 || secondRun != 1 || thirdRun != 1 || fourthRun != 1 ) return 0;
        return PATTERN_5;

    }

    // last three group sizes are 4, 1, 4
    private int scoreFourThree(ArrayList<RoadPoint> roadArray) {
        int len = groupSizes.size();
        // Here three groups are enough, e.g. sizes [4,1,4].
        if (len < 3 ) return 0;

        int firstRun = groupSizes.get(len - 1);
        int secondRun = groupSizes.get(len - 3);
        int thirdRun = groupSizes.get(len - 2);

        if (firstRun != 4 || secondRun != 4 || thirdRun != 1) return 0;
        int lastGroup = groupSizes.size() - 1;
        int patternType = 0;
        for (int i = 0; i < roadArray.size(); i++) {
            if (roadArray.get(i).tabX == lastGroup) {
                patternType = roadArray.get(i).type;
                break;
            }
        }
        if (patternType==1 || patternType==2 || patternType==3 || patternType==4 )
            return PATTERN_6;
        else if (patternType==5 || patternType==6 || patternType==7 || patternType==8 )
            return PATTERN_7;
        return 0;
    }

    // last four group sizes are 2, 3, 2, 3
    private int scoreTwoThree(ArrayList<RoadPoint> roadArray) {
        int len = groupSizes.size();
        if (len < 4 ) return 0;

        int firstRun = groupSizes.get(len - 1);
        int secondRun = groupSizes.get(len - 2);
        int thirdRun = groupSizes.get(len - 3);
        int fourthRun = groupSizes.get(len - 4);

        if (firstRun != 3 || secondRun != 2 || thirdRun != 3 || fourthRun != 2 ) return 0;
        return PATTERN_8;

    }


    // one road point per input value, in input order
    private ArrayList toRoadPoints(ArrayList<Integer> points) {
        ArrayList roadArray = new ArrayList();
        // Cleared before the empty check, so null or empty input leaves groupSizes empty and every
        // scorer returns 0.
        groupSizes.clear();
        lastType = -1;
        if (points == null || points.size() <= 0) {
            return roadArray;
        }

        groupIndex = 0;
        runIndex = -1;
        subIndex = 0;
        for(int i=0; i<groupCapacity.length; i++) {
            // 99 is the top row index, so a column holds 100 values before spilling.
            groupCapacity[i]= maxGroups - 1;
        }
        for (int i = 0; i < points.size(); i++) {
            RoadPoint p1 = placeValue(points.get(i).intValue());
            roadArray.add(p1);
        }
        return roadArray;
    }

    private RoadPoint placeValue(int oPoint) {
        RoadPoint roadNode = new RoadPoint(-1,-1,0);
        int curType = classify(oPoint);

        // Values outside 1–12 get a default node and change no state.
        if (curType <= 0) {
            return roadNode;
        }
        // type 3 is placed without being counted into a group
        if (curType != 3) {
            // Same class as before, or the very first value.
            if (lastType == -1 || lastType == curType) {
                // The column is full: e.g. the 101st same-class value in a row finds runIndex 99,
                // so subIndex grows by one per further value and the row stays fixed.
                if (runIndex == groupCapacity[groupIndex] ) {
                    subIndex++;
                    if (runIndex > 0) {
                        // The column spilled into may hold one row less than the current row.
                        groupCapacity[groupIndex + subIndex] = runIndex - 1;
                    } else if (runIndex==0){
                        groupCapacity[groupIndex + subIndex] = runIndex;
                    }
                    lastType = curType;


                    // Only when the current column's capacity is 0 does the group move to the
                    // spilled column and restart at row 0.
                    if (groupCapacity[groupIndex] == 0) {
                        groupIndex += subIndex;
                        runIndex = 0;
                        subIndex = 0;
                    }
                } else
                {
                    runIndex ++;
                    lastType = curType;
                }
            } else {
                // A change of class opens the next group at row 0.
                groupIndex++;
                runIndex = 0;
                subIndex = 0;
                lastType = curType;
            }

            // Adds a count slot the first time a group index is reached.
            if (groupSizes.size() == groupIndex) {
                groupSizes.add(0);
            }
            groupSizes.set(groupIndex, groupSizes.get(groupIndex) + 1);
        }

        // Values 9–12 skip the counting above and take the current position, so they share the
        // previous value's cell.
        roadNode.posX = groupIndex + subIndex;
        roadNode.posY = runIndex;
        // The raw value is stored here as a zero-based index and in type.
        roadNode.bitIndex = oPoint-1;
        roadNode.tabX = groupIndex;
        roadNode.tabY = runIndex+subIndex;
        roadNode.type = oPoint;
        return roadNode;

    }

    /**
     * Maps 1–4 to class 2, 5–8 to class 1 and 9–12 to class 3; anything else gives 0.
     */
    private int classify(int x) {
        switch (x) {
            case 1:
            case 2:
            case 3:
            case 4:
                return 2;
            case 5:
            case 6:
            case 7:
            case 8:
                return 1;
            case 9:
            case 10:
            case 11:
            case 12:
                return 3;
        }
        return 0;
    }
}
