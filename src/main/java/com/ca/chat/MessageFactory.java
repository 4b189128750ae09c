/*
 * Builds outgoing PublicBean protobuf messages for member info and chat text, and turns incoming
 * beans into ChatMessage objects or notice strings. The builders stamp the current member's
 * details from AppState. The parsers compare the sender in list entry 0 with that same member to
 * decide whether a message came from someone else. They accept only beans whose code id is 0 and
 * return null for anything else. buildNoticeText picks its text by the bean's type and masks user
 * names before they are shown.
 */
package com.ca.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.other.WinLossView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MessageFactory {
    /**
     * These are the codes passed to ProtoMessages.createBuilder; only the member-info and
     * chat-text codes are used in this class.
     */
    public static final int CODE_NOTICE = 80;
    public static final int CODE_MEMBER_INFO = 82;
    public static final int CODE_CHAT_TEXT = 84;
    public static final int CODE_TABLE_STATE = 83;
    public static final int CODE_CHAT_ALT = 84;
    public static final int CODE_RED_PACKET = 85;

    /**
     * List entries are added as user name then nickname, the same order the parsers read back as
     * entries 0 and 1.
     */
    public static PublicBeanProto.PublicBean createMemberBean(int tableId) {
        PublicBeanProto.PublicBean.Builder builder = ProtoMessages.createBuilder(CODE_MEMBER_INFO);
        builder.setTableId(tableId);
        builder.setMid(AppState.getMemberInit().getMember().getId());
        builder.addList(AppState.getMemberInit().getMember().getUsername());
        builder.addList(AppState.getMemberInit().getMember().getNickname());
        return builder.build();
    }
    /**
     * The text travels as a JSON object in the bean's object field with colorId fixed at 0; for
     * example, the message hi gives colorId 0 and message hi, in whatever key order the HashMap
     * yields.
     */
    public static PublicBeanProto.PublicBean createChatBean(int tableId, String message ) {
        PublicBeanProto.PublicBean.Builder builder = ProtoMessages.createBuilder(CODE_CHAT_TEXT);
        builder.setTableId(tableId);
        Map<String, Object> map = new HashMap<>();
        map.put("colorId", 0);
        map.put("message", message);
        builder.setObject(JSON.toJSONString(map));
        return builder.build();
    }
    public static final ChatMessage parseChatMessage(PublicBeanProto.PublicBean bean){
        // Any failure inside, such as a list with fewer than two entries or unparsable JSON, is
        // printed and falls through to the null return.
        if(bean.getCodeId()==0){
            try {
                String json = bean.getObject();
                List<String> list = bean.getListList();
                String oid = list.get(0).toString();
                String nickname = list.get(1).toString();
                JSONObject jsonObject = JSON.parseObject(json);
                String menubz=  jsonObject.getString("message");
                ChatMessage chatMessage;
                // The flag is false for the current member's own messages and true for everyone
                // else's.
                if(oid.equals(AppState.getMemberInit().getMember().getUsername())){
                    chatMessage =   new ChatMessage(oid,nickname,menubz,false);
                }else {
                    chatMessage =   new ChatMessage(oid,nickname,menubz,true);
                }
                return chatMessage;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Amount messages carry no JSON; the sender comes from the list field and the amount from the
     * dList field.
     */
    public static final ChatMessage parseAmountMessage(PublicBeanProto.PublicBean bean){
        if(bean.getCodeId()!=0){
            return null;
        }
        // A message built before a failing table id parse is still returned.
        ChatMessage chatMessage = null;
        try {
            List<String> list = bean.getListList();
            String oid = list.get(0).toString();
            String nickname = list.get(1).toString();
            if(oid.equals(AppState.getMemberInit().getMember().getUsername())){
                // The amount in dList entry 0 is formatted by Utils.formatOneDecimal and stored as
                // the message text.
                chatMessage =   new ChatMessage(oid,nickname, Utils.formatOneDecimal(bean.getDList(0)),false);
            }else {
                chatMessage =   new ChatMessage(oid,nickname, Utils.formatOneDecimal(bean.getDList(0)),true);
            }
            chatMessage.setTableId(Integer.parseInt(bean.getUserName()));
        }catch (Exception e) {
            e.printStackTrace();
        }

        return chatMessage;
    }
    public static final String buildNoticeText(PublicBeanProto.PublicBean bean){
        int type = bean.getType();
        // List entry 1 is read before the switch, so every type needs at least two list entries.
        String curUser = WinLossView.removeWhitespace(bean.getList(1));
        // Keeps only the last three characters behind a *** prefix, so player123 shows as ***123;
        // names of three characters or fewer are shown whole.
        if (curUser.length() > 3) {
            curUser = "***" + curUser.substring(curUser.length() - 3, curUser.length());
        }

        // Stays empty for unknown types and for type 5 beans that fail their checks, so callers
        // get an empty string rather than null.
        String msg = "";
        switch (type) {
            case 2:
                // Locale.ENGLISH keeps the decimal separator a dot, and two decimals are forced,
                // so 12.5 becomes 12.50.
                msg = AppState.resources.getString(R.string.congratulations) +
                        curUser + AppState.resources.getString(R.string.get_packet) +
                        String.format(Locale.ENGLISH, "%.2f", bean.getDList(0));
                break;
            case 3:
                double val = bean.getDList(0);
                msg = AppState.resources.getString(R.string.thank_boss)
                        + curUser
                        + AppState.resources.getString(R.string.tip_anchor)
                        + String.format(Locale.ENGLISH, "%.2f", val);
                break;

            case 4:
                msg = AppState.resources.getString(R.string.system_red_packet);
                break;
            case 5:
                // Only a positive amount whose currency matches the current member's, named in the
                // bean's object field, produces text.
                if (bean.getDList(0) > 0 && AppState.getMemberInit().getMember().getCurrencyName().equals(bean.getObject())) {
                    // This uses the raw list entry 1 and masks its last three characters instead,
                    // so player123 becomes player***; a name of three or fewer characters leaves
                    // the message empty.
                    String name = bean.getList(1);
                    if (name.length() > 3) {
                        StringBuilder sb = new StringBuilder(name);
                        sb.replace(name.length() - 3, name.length(), "***");
                        name = sb.toString();
                        // List entry 3 selects the label below; a value outside 0 to 12 leaves the
                        // label empty, and a non-numeric entry throws NumberFormatException.
                        int sthNum = Integer.parseInt(bean.getList(3));
                        String str = "";
                        switch (sthNum) {
                            case 0:
                                str = "没中";
                                break;
                            case 1:
                                str = "一秀";
                                break;
                            case 2:
                                str = "二举";
                                break;
                            case 3:
                                str = "四进";
                                break;
                            case 4:
                                str = "三红";
                                break;
                            case 5:
                                str = "对堂";
                                break;
                            case 6:
                                str = "四红";
                                break;
                            case 7:
                                str = "五子";
                                break;
                            case 8:
                                str = "五红";
                                break;
                            case 9:
                                str = "六黑";
                                break;
                            case 10:
                                str = "六锦";
                                break;
                            case 11:
                                str = "六红";
                                break;
                            case 12:
                                str = "金花";
                                break;
                        }
                        // The amount is appended with default double formatting, unlike the
                        // two-decimal form used by types 2 and 3.
                        msg=   "恭喜" + name + "博得了" + str + "," + bean.getDList(0);
                    }
                }
                break;
            default:
                break;

        }
        return msg;
    }

}
