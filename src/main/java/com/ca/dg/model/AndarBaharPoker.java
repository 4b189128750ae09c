/*
 * Holds the andar, bahar and joker strings of a hand. For andar and bahar it also parses the
 * dash-separated numbers into fixed arrays of 26 ints, which toString prints next to the raw
 * strings.
 */
package com.ca.dg.model;

import android.util.Log;

import java.util.Arrays;

public class AndarBaharPoker {
    private String    andar;
    private String    bahar;
    private String    joker;
    /**
     * setAndar fills this from index 0. Slots past the last parsed number keep what they held
     * before, which is 0 on a new object.
     */
    public int[] andarIndexs = new int[26];
    public int[] baharIndexs = new int[26];

    public String getAndar() {
        return andar;
    }

    /**
     * "3-15-40" stores 3, 15 and 40 in slots 0 to 2. More than 26 parts throws
     * ArrayIndexOutOfBoundsException, a non-number part throws NumberFormatException, and ""
     * leaves the array unchanged.
     */
    public void setAndar(String andar) {
        this.andar = andar;
        if(!"".equals(andar)){
            String[] ss = andar.split("-");
            for (int i = 0; i < ss.length; i++) {
                Log.i("我的信息","ss:"+ss[i]);
                andarIndexs[i] = Integer.parseInt(ss[i]);
            }
        }
    }

    public String getBahar() {
        return bahar;
    }

    /**
     * Parses the same way as setAndar, but into baharIndexs and without the log line.
     */
    public void setBahar(String bahar) {
        this.bahar = bahar;
        if(!"".equals(bahar)){
            String[] ss = bahar.split("-");
            for (int i = 0; i < ss.length; i++) {
                baharIndexs[i] = Integer.parseInt(ss[i]);
            }
        }
    }

    public String getJoker() {
        return joker;
    }

    public void setJoker(String joker) {
        this.joker = joker;
    }


    @Override
    public String toString() {
        return "AndarBaharPoker{" +
                "andar='" + andar + '\'' +
                ", bahar='" + bahar + '\'' +
                ", joker='" + joker + '\'' +
                ", andarIndexs=" + Arrays.toString(andarIndexs) +
                ", baharIndexs=" + Arrays.toString(baharIndexs) +
                '}';
    }
}
