/*
 * Turns numeric server error codes into feedback for the user. handleErrorCode logs the code and,
 * given an activity with a statusHelper, shows a localized toast and for some codes also acts on
 * the app: it dismisses loading, logs out, blocks betting through AppState.setBetAllowed, plays a
 * sound, finishes the activity, releases the network connection or ends the process.
 * getErrorMessage returns the matching text instead of showing it and keeps only part of those
 * actions: the process exit, the logging and the bet blocking. Both switches list the same codes,
 * and any other code falls to an unknown-error text followed by the number.
 */
package com.ca.dg.util;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;

/**
 * Holds only static methods; most cases read their text from AppState.resources.
 */
public class ErrorCodeHandler {
    /**
     * 参数错误 1
     * token错误  2
     * 命令错误  3
     * 数据错误  11
     * 参数错误   25
     * 格式错误    -1
     */
    public static void handleErrorCode(int codeId, BaseActivity activity) {

        // Logged before the null check, so codes that arrive without a usable activity are still
        // recorded.
        Logger.e("ErrorCode", "codeId = " + codeId);
        // Without an activity or its statusHelper nothing else happens, including the exit for
        // code 2 and the connection release for 501 to 504.
        if (activity == null || activity.statusHelper == null) {
            return;
        }
        switch (codeId) {
            // 格式错误
            case -1:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.code__1));
                break;
            //参数错误
            case 1:
                // Only code 1 and codes 501 to 504 call dismissLoading; every other code leaves
                // the loading indicator as it is.
                activity.dismissLoading();
                activity.statusHelper.showToast(AppState.resources.getString(R.string.paramserror));
                break;
            //token错误
            case 2: {
                activity.statusHelper.showToast(AppState.resources.getString(R.string.tokenerror));
                // exitApp calls System.exit(0), so the process ends right after the toast is
                // requested.
                exitApp();
            }
            break;
            //命令错误
            case 3:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.commanderror));
                break;
            //数据错误
            case 11:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.data_erro));
                break;
            //参数错误
            case 25:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.listparamserror));
                break;
            //聊天敏感词
            case 50:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.chat_had_sensitive));
                break;
            //聊天禁止发言
            case 51:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.chat_had_disable));
                break;
            //账号无下注权限
            case 100:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.account_cant_bet));
                break;
            //无权限
            case 97:
                // Listed after 100; switch order does not change which case runs.
                activity.statusHelper.showToast(AppState.resources.getString(R.string.not_permission));
                break;
            //账号不存在
            case 102:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.account_no_texist));
                break;
            //账号已存在
            case 103:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.account_exist));
                break;
            //密码格式错误
            case 104:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.password_format_erro));
                break;
            //用户名密码错误
            case 105:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.pass_user_erro));
                break;
            //密码不合法
            case 106:
                // Code 106 reuses the password_format_erro text of code 104.
                activity.statusHelper.showToast(AppState.resources.getString(R.string.password_format_erro));
                break;
            //账号暂停使用
            case 107:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.account_stop));
                break;
            //账号已注销
            case 111:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.account_logout));
                break;
            //账号未登录
            case 112:
                Logger.i("ResponseApi", "codeid = " + codeId + "    commandId = LOGOUT");
                // Logs out through statusHelper before the toast is shown.
                activity.statusHelper.logout();
                activity.statusHelper.showToast(AppState.resources.getString(R.string.not_login));
                break;
            //账号在其他地方登录
            case 115:
                // Clears the bet permission in AppState, as codes 124 and 410 also do, so betting
                // stays blocked after the toast.
                AppState.setBetAllowed(false);
                activity.statusHelper.showToast(AppState.resources.getString(R.string.login_again));

                break;
            //代理不存在
            case 118:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.not_find_agent));
                break;
            //账号余额不足
            case 120:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.nobalance));
                // The only code that plays a sound, passing SoundManager.balanceSoundId and the
                // activity to MusicController.
                MusicController.sendOperation(SoundManager.balanceSoundId, activity);
                break;
            //盈利上限
            case 121:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.profit_limit));
                break;
            //网络断开，停止下注
            case 124:
                AppState.setBetAllowed(false);
                // Betting is blocked before the user is told the network dropped.
                activity.statusHelper.showToast(AppState.resources.getString(R.string.net_dis));
                break;
            //账号不能试玩
            case 150:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.nofreetry_account));
                break;
            //关闭游戏
            case 200:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.close_table));
                break;
            //游戏已经开始发牌(禁止下注了)
            case 201:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.gamestartedeal));
                break;
           //当前没有赔率
            case 202:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.gamenobill));
                break;
           //会话过期，不提示
            case 204:
                // Handled silently, with no toast and no other action, while getErrorMessage still
                // returns a text for this code.
                break;
            //游戏限红不存在
            case 210:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.nolimit));
                break;
            //赔付金额超出彩池限制
            case 211:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.over_pool));
                break;
            //超出最大下注
            case 212:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.over_limit));
                break;
            //下注失败
            case 213:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.bet_failed));
                break;
            //不能同时下注互斥的选项
            case 214:
                // Picks between two messages by comparing AppState.getMaxBet() with three fixed
                // values; any other value gets the cant_small_big text.
                if (AppState.getMaxBet() == 10301 || AppState.getMaxBet() == 30301 || AppState.getMaxBet() == 30302) {
                    activity.statusHelper.showToast(AppState.resources.getString(R.string.cant_r_b_e_o));
                } else {
                    activity.statusHelper.showToast(AppState.resources.getString(R.string.cant_small_big));
                }

                break;
            //桌台已经满了
            case 230:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.fill_table));
                // The only code here that finishes the activity after the toast.
                activity.finish();
                break;
            //不能咪牌
            case 252:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.not_mipai));
                break;
            //不能领取免费红包
            case 261:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.cant_getrp));
                break;
            //没有红包可领
            case 262:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.norp));
                break;
            //不能重复领取红包
            case 263:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.cant_getrp_again));
                break;
            //不能领取有下注红包
            case 267:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.cant_getrp_bet));
                break;
            //操作失败
            case 268:
                // Codes 268 to 272 show fixed Chinese literals instead of resource strings, so
                // their text does not follow the app's language setting.
                activity.statusHelper.showToast("操作失败");
                break;
            //没有对应的博饼信息
            case 269:
                activity.statusHelper.showToast("没有对应的博饼信息");
                break;
            //博饼失败
            case 270:
                activity.statusHelper.showToast("博饼失败");
                break;
            //已参与过
            case 271:
                activity.statusHelper.showToast("已参与过");
                break;
            //博饼游戏未开始
            case 272:
                activity.statusHelper.showToast("博饼游戏未开始");
                break;
            //系统维护
            case 300:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.system_maintain));
                break;
            //已登出
            case 301:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.logouted));
                break;
            //IP错误
            case 400:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.ip_erro));
                break;
            //聊天发送过快
            case 405:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.chat_fast));
                break;
            //网络延迟请重试
            case 406:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.network_delay));
                break;
            //版本验证失败
            case 410:
                AppState.setBetAllowed(false);
                activity.statusHelper.showToast(AppState.resources.getString(R.string.ver_fail));
                break;

            //服务异常，释放连接
            case 501:
            case 503:
            case 504:
                // Loading is dismissed and the tokenerror text is shown before NetFacade.release()
                // drops the connection.
                activity.dismissLoading();
                activity.statusHelper.showToast(AppState.resources.getString(R.string.tokenerror));
                NetFacade.release();
                break;
            //系统更新
            case 505:
                activity.statusHelper.showToast(AppState.resources.getString(R.string.system_update));

                break;

            default:
                // The unknown-error text is followed directly by the code, so code 999 shows that
                // text ending in 999.
                activity.statusHelper.showToast(AppState.resources.getString(R.string.un_know_erro) + codeId);
        }
    }

    /**
     * Returns the text for a code without showing it or touching an activity, yet it still ends
     * the process for code 2, blocks betting for 115, 124 and 410, and logs for 112.
     */
    public static String getErrorMessage(int codeId) {
        // Every branch, including default, assigns message once, so it is definitely assigned at
        // the return.
        String message;
        switch (codeId) {
            // 格式错误
            case -1:
                message = AppState.resources.getString(R.string.code__1);
                break;
            //参数错误
            case 1:
                message = AppState.resources.getString(R.string.paramserror);
                break;
            //token错误
            case 2: {
                message = AppState.resources.getString(R.string.tokenerror);
                // exitApp ends the process here, so this case never reaches the return and the
                // caller gets no message.
                exitApp();
            }
            break;
            //命令错误
            case 3:
                message = AppState.resources.getString(R.string.commanderror);
                break;
            //数据错误
            case 11:
                message = AppState.resources.getString(R.string.data_erro);
                break;
            //参数错误
            case 25:
                message = AppState.resources.getString(R.string.listparamserror);
                break;
            //聊天敏感词
            case 50:
                message = AppState.resources.getString(R.string.chat_had_sensitive);
                break;
            //聊天禁止发言
            case 51:
                message = AppState.resources.getString(R.string.chat_had_disable);
                break;
            //账号无下注权限
            case 100:
                message = AppState.resources.getString(R.string.account_cant_bet);
                break;
            //无权限
            case 97:
                message = AppState.resources.getString(R.string.not_permission);
                break;
            //账号不存在
            case 102:
                message = AppState.resources.getString(R.string.account_no_texist);
                break;
            //账号已存在
            case 103:
                message = AppState.resources.getString(R.string.account_exist);
                break;
            //密码格式错误
            case 104:
                message = AppState.resources.getString(R.string.password_format_erro);
                break;
            //用户名密码错误
            case 105:
                message = AppState.resources.getString(R.string.pass_user_erro);
                break;
            //密码不合法
            case 106:
                message = AppState.resources.getString(R.string.password_format_erro);
                break;
            //账号暂停使用
            case 107:
                message = AppState.resources.getString(R.string.account_stop);
                break;
            //账号已注销
            case 111:
                message = AppState.resources.getString(R.string.account_logout);
                break;
            //账号未登录
            case 112:
                // Only logs; the logout that handleErrorCode performs is not done here.
                Logger.i("ResponseApi", "codeid = " + codeId + "    commandId = LOGOUT");
                message = AppState.resources.getString(R.string.not_login);
                break;
            //账号在其他地方登录
            case 115:
                // Bet blocking still happens even though only a string is requested.
                AppState.setBetAllowed(false);
                message = AppState.resources.getString(R.string.login_again);

                break;
            //代理不存在
            case 118:
                message = AppState.resources.getString(R.string.not_find_agent);
                break;
            //账号余额不足
            case 120:
                // No balance sound here, unlike handleErrorCode.
                message = AppState.resources.getString(R.string.nobalance);
                break;
            //盈利上限
            case 121:
                message = AppState.resources.getString(R.string.profit_limit);
                break;
            //网络断开，停止下注
            case 124:
                AppState.setBetAllowed(false);
                message = AppState.resources.getString(R.string.net_dis);
                break;
            //账号不能试玩
            case 150:
                message = AppState.resources.getString(R.string.nofreetry_account);
                break;
            //关闭游戏
            case 200:
                message = AppState.resources.getString(R.string.close_table);
                break;
            //游戏已经开始发牌(禁止下注了)
            case 201:
                message = AppState.resources.getString(R.string.gamestartedeal);
                break;
            //当前没有赔率
            case 202:
                message = AppState.resources.getString(R.string.gamenobill);
                break;
            //会话过期
            case 204:
                // A fixed English marker rather than a resource string, where handleErrorCode
                // shows nothing.
                message = "SessionExpired";
                break;
            //游戏限红不存在
            case 210:
                message = AppState.resources.getString(R.string.nolimit);
                break;
            //赔付金额超出彩池限制
            case 211:
                message = AppState.resources.getString(R.string.over_pool);
                break;
            //超出最大下注
            case 212:
                message = AppState.resources.getString(R.string.over_limit);
                break;
            //下注失败
            case 213:
                message = AppState.resources.getString(R.string.bet_failed);
                break;
            //不能同时下注互斥的选项
            case 214:
                // Same maxBet test as in handleErrorCode, so both methods pick the same message.
                if (AppState.getMaxBet() == 10301 || AppState.getMaxBet() == 30301 || AppState.getMaxBet() == 30302) {
                    message = AppState.resources.getString(R.string.cant_r_b_e_o);
                } else {
                    message = AppState.resources.getString(R.string.cant_small_big);
                }

                break;
            //桌台已经满了
            case 230:
                // The activity is not finished here.
                message = AppState.resources.getString(R.string.fill_table);
                break;
            //不能咪牌
            case 252:
                message = AppState.resources.getString(R.string.not_mipai);
                break;
            //不能领取免费红包
            case 261:
                message = AppState.resources.getString(R.string.cant_getrp);
                break;
            //没有红包可领
            case 262:
                message = AppState.resources.getString(R.string.norp);
                break;
            //不能重复领取红包
            case 263:
                message = AppState.resources.getString(R.string.cant_getrp_again);
                break;
            //不能领取有下注红包
            case 267:
                message = AppState.resources.getString(R.string.cant_getrp_bet);
                break;
            //操作失败
            case 268:
                // Fixed literals for 268 to 272, matching what handleErrorCode shows.
                message = "操作失败";
                break;
            //没有对应的博饼信息
            case 269:
                message = "没有对应的博饼信息";
                break;
            //博饼失败
            case 270:
                message = "博饼失败";
                break;
            //已参与过
            case 271:
                message = "已参与过";
                break;
            //博饼游戏未开始
            case 272:
                message = "博饼游戏未开始";
                break;
            //系统维护
            case 300:
                // Same system_maintain resource that handleErrorCode shows for this code.
                message = AppState.resources.getString(R.string.system_maintain);
                break;
            //已登出
            case 301:
                message = AppState.resources.getString(R.string.logouted);
                break;
            //IP错误
            case 400:
                message = AppState.resources.getString(R.string.ip_erro);
                break;
            //聊天发送过快
            case 405:
                message = AppState.resources.getString(R.string.chat_fast);
                break;
            //网络延迟请重试
            case 406:
                message = AppState.resources.getString(R.string.network_delay);
                break;
            //版本验证失败
            case 410:
                // Blocks betting just as handleErrorCode does for this code.
                AppState.setBetAllowed(false);
                message = AppState.resources.getString(R.string.ver_fail);
                break;

            //服务异常
            case 501:
            case 503:
            case 504:
                // Only the text is returned; loading and the network connection are left as they
                // are.
                message = AppState.resources.getString(R.string.tokenerror);
                break;
            //系统更新
            case 505:
                message = AppState.resources.getString(R.string.system_update);

                break;

            default:
                // Same unknown-error format: the resource text followed directly by the code
                // number.
                message = AppState.resources.getString(R.string.un_know_erro) + codeId;
        }

        return message;
    }

    /**
     * Terminates the JVM with status 0; both methods call it only for code 2.
     */
    private static void exitApp() {
        System.exit(0);
    }
}
