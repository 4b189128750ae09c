/*
 * A one-shot flag: only the first setVisiable call is kept, and isVisiable returns true at most
 * once, after which it always returns false.
 */
package com.ca.dg.model;

public class BoBingBean {
    public boolean hasBeenUse = false;
    public boolean hasBeenSet = false;
    public boolean visiable = false;

    public boolean isVisiable(){
        if(hasBeenUse){
            return false;
        }else{
            if(visiable){
                hasBeenUse = true;
            }
            return visiable;
        }
    }

    public void setVisiable(boolean visiable) {
        synchronized ((Object)this){
            if(!hasBeenSet){
                hasBeenSet = true;
                this.visiable = visiable;
            }
        }
    }
}
