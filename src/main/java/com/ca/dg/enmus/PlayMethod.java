/*
 * Maps the integer codes 0, 1 and 2 to the three play methods and back; intance returns Classic
 * for any other code as well as for 0.
 */
package com.ca.dg.enmus;

/**
 * Description：玩法
 */
public enum PlayMethod {

    Classic(0),//经典

    Pair(1),//对子

    Dragon(2);//龙宝

    private int code;

    private PlayMethod(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public static PlayMethod intance(int code){
        if(code == 0){
            return PlayMethod.Classic;
        }else if (code == 1){
            return PlayMethod.Pair;
        }else if(code == 2){
            return PlayMethod.Dragon;
        }
        return PlayMethod.Classic;
    }
}
