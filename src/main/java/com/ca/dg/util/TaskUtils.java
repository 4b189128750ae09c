/*
 * Sends mission queries and reduces revocation data to a five-flag array. Each send method builds
 * a query from the fixed value 301 and a type through ProtoMessages, then hands it to
 * NetFacade.sendMessage. Both parsers fill the same layout: slot 0 is set when any entry is
 * revoked, and slots 1 to 4 are set when a revoked entry has that mission type.
 */
package com.ca.dg.util;

import com.alibaba.fastjson.JSON;
import com.ca.dg.model.TaskBean;
import com.ca.dg.netty.NetFacade;

import java.util.List;

public class TaskUtils {
    //发送任务查询时 任务type
    public static void sendMissionCommand0(){
        NetFacade.sendMessage(ProtoMessages.buildMissionQuery(301, 0));
    }
    public static void sendMissionCommand1(){
        NetFacade.sendMessage(ProtoMessages.buildMissionQuery(301, 1));
    }
    public static void sendMissionCommand2(){
        NetFacade.sendMessage(ProtoMessages.buildMissionQuery(301, 2));
    }
    public static void sendMissionCommand3(){
        NetFacade.sendMessage(ProtoMessages.buildMissionQuery(301, 3));
    }
    public static void sendMissionCommand4(){
        NetFacade.sendMessage(ProtoMessages.buildMissionQuery(301, 4));
    }

    //解析任务撤销数据
    public static boolean[] parseRevocations(List<String> revocations){
        boolean[] isTaskRevocations = new boolean[5];
        //{总开关，单任务开关1，2，3，4}
        if (revocations!=null&&!revocations.isEmpty()){
            for (String s:revocations) {
                try {
                    // Each string is parsed from JSON with fastjson. Any exception while parsing
                    // or reading the bean is swallowed, and that entry is skipped.
                    TaskBean taskBean = JSON.parseObject(s, TaskBean.class);
                    if(taskBean.getIsRevocation()==1){
                        // Slot 0 is set for any revoked entry, even when its mission type is
                        // outside 1 to 4.
                        isTaskRevocations[0]=true;
                        if(taskBean.getMissionType()==1){
                            isTaskRevocations[1]=true;
                        }else if(taskBean.getMissionType()==2){
                            isTaskRevocations[2]=true;
                        }else if(taskBean.getMissionType()==3){
                            isTaskRevocations[3]=true;
                        }else if(taskBean.getMissionType()==4){
                            isTaskRevocations[4]=true;
                        }
                    }
                } catch (Exception e) { }
            }
        }
        return isTaskRevocations;
    }

    /**
     * Gives the same result as parseRevocations for beans that are already parsed. Null entries
     * are skipped, and no exceptions are caught here.
     */
    public static boolean[] checkRevocations(List<TaskBean> revocations){
        boolean[] isTaskRevocations = new boolean[5];
        //{总开关，单任务开关1，2，3，4}
        if (revocations!=null&&!revocations.isEmpty()){
            for (TaskBean task:revocations){
                    if(task!=null&&task.getIsRevocation()==1){
                        isTaskRevocations[0]=true;
                        if(task.getMissionType()==1){
                            isTaskRevocations[1]=true;
                        }else if(task.getMissionType()==2){
                            isTaskRevocations[2]=true;
                        }else if(task.getMissionType()==3){
                            isTaskRevocations[3]=true;
                        }else if(task.getMissionType()==4){
                            isTaskRevocations[4]=true;
                        }
                    }
            }
        }
        return isTaskRevocations;
    }
}
