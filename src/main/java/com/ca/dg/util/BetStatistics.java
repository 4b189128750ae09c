/*
 * Tallies lists of integer results into small count arrays, with one static method per grouping,
 * plus two rankers that pick positions from a 37-value text record. Each counter walks the input
 * once and returns a fresh int array whose slot order is fixed by the method. A null list yields
 * zeros, except in percentageOfGroup, which reports 50 and 50. The rankers parse the first string
 * of a list and sort the parsed values with the quicksort in sortRange and partition, keeping an
 * unsorted copy. They then map each sorted value back to its first unused position. No state is
 * shared between calls.
 */
package com.ca.dg.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下注结果统计
 */
public class BetStatistics {

    /**
     * 统计1和3以及2和4的个数
     *
     * @param bets bet结果list，1和3计为奇数，2和4计为偶数
     * @return {奇数个数，偶数个数}
     */
    public static int[] countTwoGroups(ArrayList<Integer> bets) {
        int odd = 0; //奇数
        int even = 0;//偶数
        // The input is copied into a fresh list and the copy is walked. Null entries and values
        // other than 1 to 4 count toward neither slot, e.g. [1, 2, null, 3, 7] gives {2, 1}.
        ArrayList<Integer> result = new ArrayList<>();
        if (bets != null) {
            result.addAll(bets);
            for (int i = 0; i < result.size(); i++) {
                Integer entryValue = result.get(i);
                if (entryValue != null) {
                    if ((entryValue == 1) || (entryValue == 3)) { //奇数
                        odd++;
                    } else if ((entryValue == 2) || (entryValue == 4)) {
                        even++;
                    }
                }
            }
        }
        int[] twoGroups = new int[2];
        twoGroups[0] = odd;//奇 数个
        twoGroups[1] = even;//偶 数个

        return twoGroups;
    }


    /**
     * 统计1、2、3、4各自的个数
     */
    public static int[] countFourTypes(ArrayList<Integer> bets) {
        int one = 0;
        int two = 0;
        int three = 0;
        int four = 0;
        // Values outside 1 to 4 and null entries are ignored, so the four slots can sum to less
        // than the list size; e.g. [4, 4, 0, 1] gives {1, 0, 0, 2}.
        ArrayList<Integer> result = new ArrayList<>();
        if (bets != null) {
            result.addAll(bets);
            for (int i = 0; i < result.size(); i++) {
                Integer entryValue = result.get(i);
                if (entryValue != null) {
                    if (entryValue == 1) {
                        one++;
                    } else if (entryValue == 2) {
                        two++;
                    } else if (entryValue == 3) {
                        three++;
                    } else if (entryValue == 4) {
                        four++;
                    }
                }
            }
        }
        int[] fourTypes = new int[4];
        fourTypes[0] = one;
        fourTypes[1] = two;
        fourTypes[2] = three;
        fourTypes[3] = four;

        return fourTypes;
    }

    /**
     * 统计1-4，5-8，9-12的个数
     *
     * @param bets bet结果list
     * @return {1-4个数，5-8个数，9-12个数}
     */
    public static int[] countThreeGroupsNine(ArrayList<Integer> bets) {
        //1-4，5-8，9-12，3个数字,
        int one = 0;
        int two = 0;
        int three = 0;

        // Only 1 to 12 are counted; e.g. [3, 8, 12, 13] gives {1, 1, 1}, with 13 dropped.
        ArrayList<Integer> result = new ArrayList<>();
        if (bets != null) {
            result.addAll(bets);
            for (int i = 0; i < result.size(); i++) {
                Integer entryValue = result.get(i);
                if (entryValue != null) {
                    if ((entryValue == 1) || (entryValue == 2) || (entryValue == 3) || (entryValue == 4)) { //1-4
                        one++;
                    } else if ((entryValue == 5) || (entryValue == 6) || (entryValue == 7) || (entryValue == 8)) {//5-8
                        two++;
                    } else if ((entryValue == 9) || (entryValue == 10) || (entryValue == 11) || (entryValue == 12)) {//9-12
                        three++;
                    }
                }
            }
        }
        int[] threeGroups = new int[3];
        threeGroups[0] = one;//1-4 个数
        threeGroups[1] = two;//5-8 个数
        threeGroups[2] = three;//9-12 个数

        return threeGroups;
    }


    /**
     * 统计1，2，3三个数字各自的个数
     *
     * @param bets bet结果list
     * @return {1个数，2个数，3个数}
     */
    public static int[] countThreeTypes(ArrayList<Integer> bets) {
        int one = 0;
        int two = 0;
        int three = 0;

        // Same pattern as countFourTypes, but only 1, 2 and 3 are counted; 4 and above are
        // ignored.
        ArrayList<Integer> result = new ArrayList<>();
        if (bets != null) {
            result.addAll(bets);
            for (int i = 0; i < result.size(); i++) {
                Integer entryValue = result.get(i);
                if (entryValue != null) {
                    if (entryValue == 1) {
                        one++;
                    } else if (entryValue == 2) {
                        two++;
                    } else if (entryValue == 3) {
                        three++;
                    }
                }
            }
        }
        int[] doubles = new int[3];
        doubles[0] = one;//1个数
        doubles[1] = two;//2个数
        doubles[2] = three;//3个数

        return doubles;
    }


    /**
     * @param bets bet结果list
     * @return 最后50个结果中1~6的个数;
     */
    public static int[] countRecentSixTypes(ArrayList<Integer> bets) {
        // Unlike the other counters, this one reads the list directly without a copy and unboxes
        // each entry into an int.
        if (bets == null) {
            return new int[]{0, 0, 0, 0, 0, 0};
        }//显示全0;
        int countOne = 0;
        int countTwo = 0;
        int countThree = 0;
        int countFour = 0;
        int countFive = 0;
        int countSix = 0;
        //只统计末尾50个，不足50则统计全部
        int begin = 0;
        // With 120 results begin is 70, so indices 70 to 119 are read; with 30 results begin stays
        // 0 and every entry is read.
        if (bets.size() > 50) {
            begin = bets.size() - 50;
        }
        int end = bets.size();
        for (int i = begin; i < end; i++) {
            int entryValue = bets.get(i);
            switch (entryValue) {
                case 1:
                    countOne++;
                    break;
                case 2:
                    countTwo++;
                    break;
                case 3:
                    countThree++;
                    break;
                case 4:
                    countFour++;
                    break;
                case 5:
                    countFive++;
                    break;
                case 6:
                    countSix++;
                    break;
                // Values outside 1 to 6 fall through without being counted.
                default:
                    break;
            }
        }

        int[] countSixTypes = new int[6];
        countSixTypes[0] = countOne;
        countSixTypes[1] = countTwo;
        countSixTypes[2] = countThree;
        countSixTypes[3] = countFour;
        countSixTypes[4] = countFive;
        countSixTypes[5] = countSix;

        return countSixTypes;
    }



    /**查出重叠聚合的三个区域2,4;1,3;3,4
     */
    public static int[] countOverlappingGroups(ArrayList<Integer> bets){
        int a = 0;
        int b = 0;
        int c = 0;
        ArrayList<Integer> result = new ArrayList<>();
        if (bets != null) {
            result.addAll(bets);
            for (int i = 0; i < result.size(); i++) {
                Integer entryValue = result.get(i);
                if (entryValue != null) {
                    // The first two tests are exclusive, but the 3-and-4 test is separate. So a 3
                    // counts in slots 1 and 2, and a 4 counts in slots 0 and 2; e.g. [3, 4, 2]
                    // gives {2, 1, 2}.
                    if((entryValue == 2)||(entryValue == 4)) { //2，4
                        a++;
                    }else if((entryValue == 1)||(entryValue == 3)) {
                        b++;
                    }
                    if((entryValue == 3)||(entryValue == 4)) {
                        c++;
                    }
                }
            }
        }
        int[] groups = new int[3];
        groups[0] = a;//2,4 个数
        groups[1] = b;//1,3 个数
        groups[2] = c;//3,4 个数
        return groups;
    }

    /**
     * 按8个一组，统计组数以及下标除以8余4、5、6处值为1的个数
     */
    public static int[] countColumnOnes(ArrayList<Integer> bets) {
        int a = 0;
        if (bets != null) {
            // Only complete groups of eight count here, e.g. 22 results give 2. The remainder
            // checks below still read the partial last group, so index 20 (remainder 4) is checked
            // for that list.
            a = bets.size()/8; //8个一组的组数
        }
        int b = 0;//下标余4处为1的个数
        int c = 0;//下标余5处为1的个数
        int d = 0;//下标余6处为1的个数
        int colunm = 0;//当前下标
        // The outer step passes over each index that is a multiple of 8, including 0. The inner
        // loop then walks remainders 1 to 7 until the next multiple of 8 or the end of the list.
        // Only remainders 4, 5 and 6 are compared to 1.
        while (bets != null && colunm < bets.size()) {
            colunm++;
            int j = colunm % 8;
            while (j != 0 && colunm < bets.size()) {//走到下一组开头为止
                switch(j){
                    case 4: {
                        if (bets.get(colunm) == 1) {
                            b++;
                        }
                        break;
                    }
                    case 5: {
                        if (bets.get(colunm) == 1) {
                            c++;
                        }
                        break;
                    }
                    case 6: {
                        if (bets.get(colunm) == 1) {
                            d++;
                        }
                        break;
                    }
                    default:
                        break;
                }
                colunm++;
                j = colunm % 8;
            }
        }
        int[] groups= new int[4];
        groups[0] = a ;//组数
        groups[1] = b ;//余4处为1的个数
        groups[2] = c ;//余5处为1的个数
        groups[3] = d ;//余6处为1的个数
        return groups;
    }


    /**
     *返回数值最大的5个位置下标，从高到低排列；数值相同时按位置先后
     */
    public static String[] rankOrderStrings(List<String> list){
        if (list==null||list.isEmpty()){
            return new String[]{"","","","",""};
        }
        // Only the first string is read. It must split on commas into exactly 37 fields; otherwise
        // five empty strings come back.
        String[] a = list.get(0).split(",");
        if(a.length!=37){
            return new String[]{"","","","",""};
        }
        // The first character of the first field and the last character of the last field are
        // dropped, so the record carries one enclosing character on each side. Each field must
        // then parse as an int, or parseInt throws.
        a[0]=a[0].substring(1);
        a[36]=a[36].substring(0,a[36].length()-1);
        String[] r = new String[5];//取5个最大值
        //先构造一个int数组
        int[] num = new int[37];
        int k = 0;
        for (String m:a){
            int number = Integer.parseInt(m);
            num[k] = number;
            k++;
        }
        int index = 0;
        boolean[] flag = new boolean[num.length];
        // sersh keeps the unsorted values so that positions can be recovered after num is sorted
        // ascending in place.
        int[] sersh = Arrays.copyOf(num,num.length);
        sortRange(num,0,num.length-1);//快排重新排序
        // num[36 - i] is the i-th largest value. The first position holding it that is not yet
        // flagged is taken, so ties go to earlier positions. Example: if positions 2 and 5 both
        // hold the maximum 9, r[0] is "2" and r[1] is "5".
        for(int i=0;i<5;i++){
            for(int j=0;j<37;j++){
                if(num[36-i]==sersh[j]&&flag[j]==false){
                    flag[j]=true;
                    index = j;
                    r[i] = String.valueOf(index);
                    break;
                }
            }
        }
        return r;
    }

    /**
     *返回数值最小的5个位置下标，从低到高排列；数值相同时按位置先后
     */
    public static String[] rankPositionsDirect(List<String> list){
        if (list==null||list.isEmpty()){
            return new String[]{"","","","",""};
        }
        // Parsing and the 37-field check are the same as in rankOrderStrings.
        String[] a = list.get(0).split(",");
        if(a.length!=37){
            return new String[]{"","","","",""};
        }
        a[0]=a[0].substring(1);
        a[36]=a[36].substring(0,a[36].length()-1);
        String[] r = new String[5];//取5个最小值
        //先构造一个int数组
        int[] num = new int[37];
        int k = 0;
        for (String m:a){
            int number = Integer.parseInt(m);
            num[k] = number;
            k++;
        }
        int index = 0;
        boolean[] flag = new boolean[num.length];
        int[] sersh = Arrays.copyOf(num,num.length);
        sortRange(num,0,num.length-1);//快排重新排序
        // num[i] is the i-th smallest value, so r lists the positions of the five smallest values
        // in ascending order, with ties broken by earlier position through the flags.
        for(int i=0;i<5;i++){
            for(int j=0;j<37;j++){
                if(num[i]==sersh[j]&&flag[j]==false){
                    flag[j]=true;
                    index = j;
                    r[i] = String.valueOf(index);
                    break;
                }
            }
        }
        return r;
    }


    /**返回的红黑百分占比，0不计入红黑但计入总数
     */
    public static int[] percentageOfGroup(ArrayList<Integer> bets){
        int p;
        int n;
        if(bets ==null || bets.isEmpty()){
            p = 50;
            n = 50;
        }else {
            int a = 0;//红色
            int b = 0;//黑色
            for (int m : bets) {
                // Zeros are skipped but stay in bets.size(), so they lower both percentages. Any
                // other value not among the eighteen listed counts toward the second slot.
                if (m == 0){
                    continue;
                }else if((m==1)||(m==3)||(m==5)||(m==7)||(m==9)||(m==12)||(m==14)||(m==16)
                        ||(m==18)||(m==19)||(m==21)||(m==23)||(m==25)||(m==27)||(m==30)||(m==32)||(m==34)||(m==36)||(m==0)){
                    a++;
                }else b++;
            }
            // Integer division truncates. Ten results with 3 listed values, 5 others and 2 zeros
            // give {30, 50}, and 1 listed value out of 3 gives 33.
            p = a * 100/(bets.size());//红色的百分比
            n = b * 100/(bets.size());//黑色的百分比
        }
        int[] greeks = new int[2];
        greeks[0] = p;//第一个参数；百分数p
        greeks[1] = n;//第二个参数；百分数n
        return greeks;
    }

    /**
     * 快速排序
     */
    public static void sortRange(int[] numbers, int start, int end) {

        // Sorts ascending in place between start and end inclusive; a range of zero or one element
        // returns at once. The pivot index from partition is left out of both recursive calls
        // because it is already in its final place.
        if (start < end) {
            int n = partition(numbers, start, end);

            sortRange(numbers, start, n - 1);

            sortRange(numbers, n + 1, end);

        }
    }

    private static int partition(int[] numbers, int start, int end) {
        // The first element is the pivot, and its slot becomes a hole. The right scan moves a
        // value smaller than the pivot into the hole, then the left scan moves a value larger than
        // the pivot into the new hole, until the scans meet and the pivot is written there.
        // Example: [5, 8, 1] becomes [1, 5, 8] and 1 is returned.
        int point = numbers[start];

        while (start < end) {
            while (start < end && numbers[end] >= point) {
                end--;
            }
            if (start < end) {
                numbers[start] = numbers[end];
                start++;
            }
            while (start < end && numbers[start] <= point) {
                start++;
            }
            if (start < end) {
                numbers[end] = numbers[start];
                end--;
            }
        }
        numbers[start] = point;
        return start;
    }
}
