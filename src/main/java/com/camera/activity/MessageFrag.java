/*
 * Shows the user's alarm messages as a pull-to-refresh, load-more list and lets the user play
 * back, delete or mark them as read. Every server call goes through ithkDeviceManager, and its
 * answer arrives later in requestSuccess or requestFail, which branch on the request code. Beans
 * from each page are added to alarmBeanList. getDataAlarm rebuilds every row map and a new adapter
 * for page 1, and addDataAlarm appends rows for later pages. Both start a thread that downloads
 * thumbnails and hands them to the handler. alarmPage is shared state: refresh, delete-all and
 * mark-all reset it to 1, and a successful non-empty page moves it forward.
 */
package com.camera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.camera.adapter.AlarmListSimpleAdapter;
import com.camera.base.BaseFragment;
import com.camera.bean.AlarmBean;
import com.camera.bean.SolrinorJsonBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
import com.camera.utils.AnimUtil;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.DebugUtil;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKDeviceManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.camera.PlayBackVideoActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.LoadMoreMode;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint check is silenced because the handler field below is an anonymous Handler subclass.
 */
@SuppressLint("HandlerLeak")
public class MessageFrag extends BaseFragment implements ITHKRequestListener, View.OnClickListener, OnLoadMoreListener {
	private final String TAG = "MessageFrag";

	/**
	 * Holds every bean loaded so far across pages, index-aligned with alarmListMap; the tap and
	 * delete handlers use one list position for both lists.
	 */
	public List<AlarmBean> alarmBeanList;// 报警消息队列
	/**
	 * Holds only the beans of the latest GET_ALARM response; addDataAlarm converts just these into
	 * new rows.
	 */
	private List<AlarmBean> alarmBeanListTemp;// 本次获取的报警消息队列
	/**
	 * Row maps shown by the adapter; the tap handler reads its keys back ("seriaNumber", "lock",
	 * "isTerminal" and so on).
	 */
	private List<Map<String, Object>> alarmListMap; // 报警消息列表
	private AlarmListSimpleAdapter adapterAlarm; // 报警消息适配器
	private ITHKDeviceManager ithkDeviceManager;
	private View fail_alarm_tip_ll; // 获取报警列表失败的提示
	TextView tv_none_message;
	LoadMoreListView loadmoreList;
	/**
	 * The first visible position and that row's top offset are captured before opening playback
	 * and passed in the bundle.
	 */
	private int itemIndex;
	private int itemTop;
	/**
	 * Delete-one and delete-all both answer with DELETE_ALARM, so this flag is set before the
	 * request to pick the branch in requestSuccess.
	 */
	private boolean isAllDelete = false;// 删除、全删删除的判断
	/**
	 * Row position saved at long-press; on success it is removed from both lists. It stays -1
	 * until the first long-press.
	 */
	private int deleteIndex = -1;
	/**
	 * 1-based page to request next; page 1 replaces the list, higher pages append to it.
	 */
	private int alarmPage = 1;
	/**
	 * Also the end-of-data test: a page with fewer items than this turns load-more off.
	 */
	private int pageSize = 10;

	@Override
	protected void onFirstUserVisible() {
        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
		getAlarm();
		// Notification posting is a runtime permission only from API 33 (TIRAMISU), so older
		// systems skip the prompt.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			goNotice();
		}
	}

	/**
	 * If the permission is missing, an explaining dialog appears, and its right button starts the
	 * system request. Granting needs nothing more, and cancelling does nothing.
	 */
	private void goNotice() {
		String[] perms = new String[]{"android.permission.POST_NOTIFICATIONS"};

		if (!XXPermissions.isGranted(mContext, perms)) {
			MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.alarm_message_perssion_tip), getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
						@Override
						public void rightOnclick() {
							XXPermissions.with(mContext).permission(perms).request(new OnPermissionCallback() {
								@Override
								public void onGranted(List<String> permissions, boolean all) {
								}

								@Override
								public void onDenied(List<String> permissions, boolean never) {
									// When never is true the system will not prompt again, so the
									// second dialog can only send the user to the settings page.
									if (never) {
										MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.alarm_message_perssion_tip), getString(R.string.cancel),
												getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
													@Override
													public void rightOnclick() {
														XXPermissions.startPermissionActivity(mContext, permissions);
													}

													@Override
													public void leftOnclick() {

													}

													@Override
													public void dismiss() {

													}
												});
									}
								}
							});
						}

						@Override
						public void leftOnclick() {

						}

						@Override
						public void dismiss() {

						}
					});
		}
	}

	@Override
	protected void initViewsAndEvents() {

		btn_delete = getActivity().findViewById(R.id.btn_delete);
		btn_mark = getActivity().findViewById(R.id.btn_mark);
		ptrClassicFrameLayout = getActivity().findViewById(R.id.ptrClassicFrameLayoutMsg);
		tv_title = getActivity().findViewById(R.id.tvTitle);
		imgBtnService = getActivity().findViewById(R.id.imgBtnService2);
		// The help button is visible only when one of the three ConfigInfo channel constants
		// equals this literal; otherwise it is removed from layout.
		if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
			imgBtnService.setVisibility(View.VISIBLE);
		} else {
			imgBtnService.setVisibility(View.GONE);
		}

		imgBtnService.setOnClickListener(view -> {
			// Below API 33 the help page goes through goHelp, which first requires the storage
			// permission; from 33 on it opens directly.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU){
				goHelp();
			}else {
				// The help URL carries the user id, pcode, device model and OS release as query
				// parameters.
				String url = "http://help.example/helps?uid=" + UserInfoBean.getInstance().getUserID() + "&pcode=" + ConfigInfo.pcode + "&phoneModel=" + android.os.Build.MODEL + "&osVersion=" + android.os.Build.VERSION.RELEASE + "&ispub=1";
				Bundle b = new Bundle();
				b.putBoolean("showBack", true);
				b.putString("url", url);
				readyGo(WebViewActivity.class, b);
			}

		});

		// All requests in this class go through this manager, and registering the fragment as
		// listener routes every answer to requestSuccess or requestFail.
		ithkDeviceManager = new ITHKDeviceManager(mContext);
		ithkDeviceManager.setIthkRequestListener(this);

		tv_none_message = (TextView) ((Activity) mContext).findViewById(R.id.tv_none_message);
		ll_btn = ((Activity) mContext).findViewById(R.id.ll_btn);
		loadmoreList = (LoadMoreListView) ((Activity) mContext).findViewById(R.id.loadmoreList);
		DebugUtil.setTextViewColor(mContext, tv_title);

		loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
		// Load-more starts enabled; requestSuccess turns it off once a page comes back short.
		loadmoreList.setHasLoadMore(true);
		loadmoreList.setOnLoadMoreListener(this);

		// Resetting alarmPage to 1 makes the next successful response clear alarmBeanList and
		// rebuild through getDataAlarm; the request itself is sent 1000 ms later.
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadmoreList.setHasLoadMore(true);
				alarmPage = 1;
				ptrClassicFrameLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						getAlarm() ;
					}
				}, 1000);
			}
		});
		// The last-update time is keyed to this fragment, a new pull may start as soon as one
		// completes, and horizontal drags do not trigger a refresh.
		ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
		ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
		ptrClassicFrameLayout.disableWhenHorizontalMove(true);


		// A tap is handled in priority order: a terminal alarm is only marked read, a downloaded
		// clip plays from local storage, and otherwise playback opens unless the device is
		// blocked.
		loadmoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				HashMap<String, Object> item = (HashMap<String, Object>) loadmoreList.getItemAtPosition(position);
				if (item == null) {
					return;
				} else {
					String strSid = (String) item.get("seriaNumber");
					String deviceName = (String) item.get("deviceName");
					String deviceStatus = (String) item.get("deviceStatus");
					String getAlarmTime = (String) item.get("tvAlarmTime");
					// Turns the display time into the playback date form: "YYYY-MM-DD hh:mm:ss"
					// loses its dashes, then the space and colons become dashes, giving
					// "YYYYMMDD-hh-mm-ss".
					String alarmTime = getAlarmTime.replace("-", "").replace(" ", "-").replace(":", "-");
					String init = (String) item.get("init");
					String lock = (String) item.get("lock");
					String lockPsd = (String) item.get("lockPsd");
					String isTerminal = (String) item.get("isTerminal");
					String alarmId = item.get("alarmID").toString();


					// Terminal alarms have no video: the server is told the alarm was read, and
					// the row's alarmStatus becomes "0" so it redraws as read.
					if (isTerminal.equals("1")) {
						updateAlarmStatus(strSid, alarmId);
						alarmListMap.get(position).put("alarmStatus", "0");
						adapterAlarm.notifyDataSetChanged();
						return;
					}

					// Both row builders set "downloaded" to "0", so this path runs only for rows
					// later flagged "1".
					if (item.get("downloaded").equals("1")) {
						// Stripping the remaining dashes turns "YYYYMMDD-hh-mm-ss" into
						// "YYYYMMDDhhmmss", so the file is <sid><that time>.mp4 under the user's
						// folder in ScreenShotPath.
						String strTime = alarmTime.replace("-", "");
						String strDir = ConfigInfo.ScreenShotPath + UserInfoBean.getInstance().getUserID() + File.separator + strSid + strTime + ".mp4";
						Intent it = new Intent(Intent.ACTION_VIEW);
						it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						it.putExtra("oneshot", 0);
						it.putExtra("configchange", 0);
						it.setDataAndType(Uri.fromFile(new File(strDir)), "video/*");
						startActivity(it);
						return;
					}

					// Playback is refused only when init is "0" and lock is "1" together; any
					// other combination opens it.
					if (!init.equals("0") || !lock.equals("1")) {// 锁分权限回放

						// The bean is marked read locally as well, so a later getDataAlarm rebuild
						// shows it as read.
						alarmBeanList.get(position).setIsRead(0);
						Log.i(TAG, "strSid================" + strSid);

						String devVer = (String) item.get("devVer");
						// Playback settings are passed through the UserInfoBean singleton as well
						// as the bundle, so these setters must run before startActivity.
						UserInfoBean.getInstance().setVersion(devVer);
						UserInfoBean.getInstance().setDevSid(strSid);
						UserInfoBean.getInstance().setDevName(deviceName);
						UserInfoBean.getInstance().setVideoStatus("2");// 回看
						Intent i = new Intent();
						i.setClass(mContext, PlayBackVideoActivity.class);
						itemIndex = loadmoreList.getFirstVisiblePosition();
						View v = loadmoreList.getChildAt(0);
						// Top offset of the first visible child, or 0 when the list has no
						// children yet.
						itemTop = (v == null) ? 0 : v.getTop();
						Bundle b = new Bundle();
						UserInfoBean.getInstance().setPlayBackDate(alarmTime);

						b.putSerializable("camera", alarmBeanList.get(position).getDevInfo());
						b.putInt("position", position);
						b.putInt("itemIndex", itemIndex);
						b.putInt("itemTop", itemTop);
						b.putString("alarm", "alarm");
						b.putString("lock", lock);
						b.putString("lockPsd", lockPsd);
						b.putString("sid", strSid);
						b.putString("name", deviceName);
						i.putExtras(b);
						startActivity(i);
						// Marks the tapped row read and redraws it once the playback screen has
						// been launched.
						item.put("alarmStatus", "0");
						adapterAlarm.notifyDataSetChanged();

					} else {
						ToastAlone.showBigToast((Activity) mContext, getString(R.string.dev_list_live_limit));
					}
				}

			}
		});

		// Long-press records the row in deleteIndex and asks for confirmation. Returning true
		// consumes the gesture, so the tap handler does not also run.
		loadmoreList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				HashMap<String, Object> item = (HashMap<String, Object>) loadmoreList.getItemAtPosition(position);
				String alarmID = (String) item.get("alarmID");
				deleteIndex = position;
				MyDialog.dialog2Btn(mContext, getString(R.string.alarm_delete), getString(R.string.cancel), getString(R.string.delete), new MyDialog.Dialog2Listener() {
							@Override
							public void rightOnclick() {
                                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));

								// Clearing the flag makes the DELETE_ALARM answer remove only
								// deleteIndex instead of reloading everything.
								isAllDelete = false;
								ithkDeviceManager.deleteAlarm(alarmID, "one");
							}

							@Override
							public void leftOnclick() {

							}

							@Override
							public void dismiss() {

							}
						});

				return true;
			}
		});
		btn_delete.setOnClickListener(this);
		btn_mark.setOnClickListener(this);
	}

	/**
	 * Written only by goHelp, just before the help page opens.
	 */
	private String url;
	/**
	 * Opens the help page at once when the storage permission is held; otherwise it runs the same
	 * explain, request and settings dialogs as goNotice.
	 */
	private void goHelp() {
		String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

		if (XXPermissions.isGranted(mContext,perms)){
			url = "http://help.example/helps?uid=" + UserInfoBean.getInstance().getUserID() + "&pcode=" + ConfigInfo.pcode + "&phoneModel=" + android.os.Build.MODEL + "&osVersion=" + android.os.Build.VERSION.RELEASE + "&ispub=1";
			Bundle b = new Bundle();
			b.putBoolean("showBack", true);
			b.putString("url", url);
			readyGo(WebViewActivity.class, b);
		}else {
			MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.help_perssion), getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
						@Override
						public void rightOnclick() {
							XXPermissions.with(mContext).permission(perms).request(new OnPermissionCallback() {
								@Override
								public void onGranted(List<String> permissions, boolean all) {
									// all is false on a partial grant, and then the page is not
									// opened.
									if (!all) {
										return;
									}
									url = "http://help.example/helps?uid=" + UserInfoBean.getInstance().getUserID() + "&pcode=" + ConfigInfo.pcode + "&phoneModel=" + android.os.Build.MODEL + "&osVersion=" + android.os.Build.VERSION.RELEASE + "&ispub=1";
									Bundle b = new Bundle();
									b.putBoolean("showBack", true);
									b.putString("url", url);
									readyGo(WebViewActivity.class, b);
								}

								@Override
								public void onDenied(List<String> permissions, boolean never) {
									if (never) {
										MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.help_perssion_tip), getString(R.string.cancel),
												getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
													@Override
													public void rightOnclick() {
														XXPermissions.startPermissionActivity(mContext, permissions);
													}

													@Override
													public void leftOnclick() {

													}

													@Override
													public void dismiss() {

													}
												});
									}

								}
							});
						}

						@Override
						public void leftOnclick() {

						}

						@Override
						public void dismiss() {

						}
					});
		}

	}

	/**
	 * 更新报警状态
	 *
	 * @param sid     设备序列号
	 * @param alarmId 报警ID
	 */
	private void updateAlarmStatus(String sid, String alarmId) {
		// Sends the read-status update for one alarm; the local row is updated by the caller, not
		// from the response.
		ithkDeviceManager.updateAlarmStatus(sid, alarmId);
	}

	/**
	 * 获取报警记录
	 */
	private void getAlarm() {
		// Requests whatever alarmPage currently holds; whether the answer replaces or appends is
		// decided in requestSuccess from alarmPage at that time.
		ithkDeviceManager.getAlarm(alarmPage, pageSize);
	}

	@Override
	protected void hasEventComming(EventCenter eventCenter) {
		// Event 11 starts the pull-to-refresh animation, which goes through onRefreshBegin and
		// resets to page 1. Event 12 requests the current alarmPage without a reset.
		switch (eventCenter.getEventCode()) {
			case 11:
				if (ptrClassicFrameLayout != null) {
					ptrClassicFrameLayout.autoRefresh();
				}
				break;
			case 12:
				getAlarm();
				break;
			default:
				break;
		}
	}

	/**
	 * 更新Adapter 数据
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 5) {// 缩略图已加载
				adapterAlarm.notifyDataSetChanged();
			} else if (msg.what == R.id.CAMERA_OFFLINE) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.camera_offline));
			}
		};
	};

	Button btn_delete, btn_mark;
	View ll_btn;
	ImageView imgBtnService;
	PtrClassicFrameLayout ptrClassicFrameLayout;
	TextView tv_title;

	@Override
	public void onClick(View v) {
		if (v == btn_delete) {// 删除全部消息
			// dialog2BtnV runs the confirming action in leftOnclick, unlike dialog2Btn used
			// elsewhere, where the right button confirms.
			MyDialog.dialog2BtnV(mContext, getString(R.string.all_delete_message), getString(R.string.cancel), new MyDialog.Dialog2Listener() {
				@Override
				public void rightOnclick() {

				}

				@Override
				public void leftOnclick() {
					// Set before the request so the DELETE_ALARM answer resets and reloads instead
					// of removing one row.
					isAllDelete = true;
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
					ithkDeviceManager.deleteAlarm("***", "all");
				}

				@Override
				public void dismiss() {
				}
			});

		}
		if (v == btn_mark) {// 全部标记为已读
			MyDialog.dialog2BtnV(mContext, getString(R.string.all_mark_readed), getString(R.string.cancel), new MyDialog.Dialog2Listener() {

						@Override
						public void rightOnclick() {

						}

						@Override
						public void leftOnclick() {
                            CustomProgress.openprogress(mContext, getString(R.string.normal_wait));

							// A successful answer triggers a page-1 reload so the rows pick up the
							// new read flags.
							ithkDeviceManager.markAllMessage();
						}

						@Override
						public void dismiss() {
						}
					});

		}
	}

	@Override
    public void requestSuccess(String type, String json, int requestCode, Object requestKey) {
        // Every answer first closes progress and ends the refresh and load-more indicators,
        // whatever its request code.
        CustomProgress.closeprogress();

        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }

        if (loadmoreList != null) {
            loadmoreList.onLoadMoreComplete();
        }

        if (requestCode == RequestType.GET_ALARM.code) {
            if (type.equals("OK")) {
                SolrinorJsonBean response = JSON.parseObject(json, SolrinorJsonBean.class);
                alarmBeanListTemp = response.getAlarmList();

                // A response without an alarm list leaves the lists, the view and alarmPage as
                // they were.
                if (alarmBeanListTemp == null) {
                    return;
                }

                if (alarmPage == 1) {
                    if (alarmBeanList != null) {
                        alarmBeanList.clear();
                    }
                }

                if (alarmBeanList != null && alarmBeanListTemp != null) {
                    alarmBeanList.addAll(alarmBeanListTemp);
                } else if (alarmBeanListTemp != null) {
                    // The first response adopts the parsed list itself, so after page 1 both
                    // fields point to the same list object until the next response.
                    alarmBeanList = alarmBeanListTemp;
                }

                int a = alarmBeanListTemp.size();

                // Only page 1 switches between the empty-state text and the list; an empty later
                // page leaves the shown rows alone.
                if (alarmPage == 1 && a > 0) {
                    tv_none_message.setVisibility(View.GONE);
                    ll_btn.setVisibility(View.VISIBLE);
                    loadmoreList.setVisibility(View.VISIBLE);
                } else if (alarmPage == 1 && a <= 0) {
                    tv_none_message.setVisibility(View.VISIBLE);
                    ll_btn.setVisibility(View.GONE);
                    loadmoreList.setVisibility(View.GONE);
                }

                // alarmPage advances only after a page was added; an empty page makes getDataAlarm or
                // addDataAlarm return null, so the same page is asked for again next time.
                if (alarmPage > 1) {
                    List<Map<String, Object>> newData = addDataAlarm();
                    if (newData != null) {
                        alarmPage++;
                    }
                } else if (getDataAlarm() != null) {
                    alarmPage++;
                }

                // A short page ends paging, e.g. 7 items with pageSize 10. A last page of exactly
                // 10 keeps load-more on, and the empty page that follows turns it off.
                if (a < pageSize) {
                    loadmoreList.setNoLoadMoreHideView(true);
                    loadmoreList.setHasLoadMore(false);
                } else {
                    loadmoreList.setNoLoadMoreHideView(true);
                    loadmoreList.setHasLoadMore(true);
                }
                loadmoreList.setLoadMoreMode(LoadMoreMode.SCROLL);
            } else if (type.equals("ERROR")) {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
            }
        } else if (requestCode == RequestType.DELETE_ALARM.code) {
            if (type.equals("OK")) {
                if (isAllDelete) {
                    // Everything is emptied and page 1 is requested again; that answer rebuilds
                    // the rows through getDataAlarm.
                    alarmPage = 1;
                    alarmBeanList.clear();
                    if (alarmBeanListTemp != null) {
                        alarmBeanListTemp.clear();
                    }
                    adapterAlarm.clearList();
                    getAlarm();
                } else {
                    // The same index is removed from the row maps and the beans, which keeps the
                    // two lists aligned for later taps.
                    alarmListMap.remove(deleteIndex);
                    alarmBeanList.remove(deleteIndex);
                    adapterAlarm.notifyDataSetChanged();
                }
            } else {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
            }

        } else if (requestCode == RequestType.MARK_ALL_MESSAGE.code) {
            if (type.equals("OK")) {
                // Progress is reopened because it was closed at the top of this method, and the
                // reload will close it again.
                alarmPage = 1;
                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                getAlarm();
            } else {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
            }
        }

    }

    @Override
    public void requestFail(int requestCode, String errorMsg, int errorCode) {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        if (loadmoreList != null) {
            loadmoreList.onLoadMoreComplete();
        }

        CustomProgress.closeprogress();
        // Concatenating with an empty string shows "null" instead of failing when errorMsg is
        // null.
        ToastAlone.showBigToast((Activity) mContext, "" + errorMsg);
    }

    /**
     * Appends rows only for the beans in alarmBeanListTemp onto the existing alarmListMap and
     * adapter. It depends on getDataAlarm having created both, which holds because alarmPage
     * exceeds 1 only after page 1 succeeded.
     */
    private List<Map<String, Object>> addDataAlarm() {
        if (alarmBeanListTemp == null || alarmBeanListTemp.size() == 0) {
            return null;
        }
        for (int i = 0; i < alarmBeanListTemp.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            int status = alarmBeanListTemp.get(i).getDevInfo().getStatus();
            int isRead = alarmBeanListTemp.get(i).getIsRead();
            String lock = alarmBeanListTemp.get(i).getDevInfo().getLock();
            int isDownload = alarmBeanListTemp.get(i).getIsDownload();
            int isTerminal = alarmBeanListTemp.get(i).getIsTerminalAlarm();
            String imgServer = alarmBeanListTemp.get(i).getDevInfo().getImgServer();

            // Locked devices get the lock icon, and the thumbnail thread never replaces it.
            if (lock.equals("1")) {
                map.put("img", R.mipmap.video_lock);
            } else {
                map.put("img", R.mipmap.video_icon);
            }
            map.put("deviceName", alarmBeanListTemp.get(i).getDevInfo().getName());
            map.put("tvAlarmTime", alarmBeanListTemp.get(i).getAlarmTime());
            map.put("seriaNumber", alarmBeanListTemp.get(i).getDevInfo().getSid());
            map.put("deviceStatus", "" + status);
            map.put("alarmStatus", isRead);
            map.put("alarmID", alarmBeanListTemp.get(i).getAlarmID());
            map.put("devVer", alarmBeanListTemp.get(i).getDevInfo().getVersion());
            map.put("isAdmin", alarmBeanListTemp.get(i).getDevInfo().getInit());
            map.put("url", alarmBeanListTemp.get(i).getDevInfo().getImg());
            map.put("lock", lock);
            map.put("lockPsd", alarmBeanListTemp.get(i).getDevInfo().getLockPsd());
            map.put("init", "" + alarmBeanListTemp.get(i).getDevInfo().getInit());
            map.put("isDownload", "" + isDownload);
            map.put("isTerminal", "" + isTerminal);
            map.put("progress", "0");
            map.put("progressIsShow", "0");
            map.put("downloaded", "0");
            map.put("downloadStatus", "0");
            map.put("path", "0");
            map.put("imgServer", imgServer);
            // An unread alarm (isRead 1) sets the global new-alarm flag; nothing in this class
            // clears it.
            if (isRead == 1) {
                UserInfoBean.getInfoBean().setHave_new_alarmMessage(true);
            }
            alarmListMap.add(map);
        }
        adapterAlarm.notifyDataSetChanged();
        // Thumbnails are fetched off the main thread; each decoded bitmap replaces the row's icon
        // and message 5 asks the handler to redraw on the main thread.
        // New rows were appended at the end, so loading starts at the first new index,
        // e.g. 20 alarms with 10 new starts at index 10.
        final int alarmSize = alarmBeanList.size() - alarmBeanListTemp.size();
        // The thread walks a snapshot of the row list, so rows added or removed later on the main
        // thread do not shift its indexes. The maps themselves are shared, so image updates still
        // reach the adapter.
        final List<Map<String, Object>> rows = new ArrayList<>(alarmListMap);
        new Thread() {
            public void run() {
                System.out.println("alarmBeanList.size()->" + alarmBeanList.size());
                System.out.println("alarmBeanListTemp.size()->" + alarmBeanListTemp.size());
                for (int i = alarmSize; i < rows.size(); i++) {
                    HashMap temp = (HashMap) rows.get(i);
                    String lock = (String) temp.get("lock");
                    String url = (String) temp.get("url");
                    String imgServer = (String) temp.get("imgServer");
                    if (url != null && !url.equals("")) {

                        try {
                            String deviceUrl;
                            if (imgServer != null && !imgServer.equals("")) {
                                deviceUrl = "http://" + imgServer + "/" + url;
                            } else {
                                deviceUrl = ConfigInfo.TP_prefix + url;
                            }
                            Log.i(TAG, "设备实时图片获取地址:" + deviceUrl);
                            URL temp_url = new URL(deviceUrl);
                            URLConnection urlConnecter = temp_url.openConnection();
                            urlConnecter.connect();
                            InputStream in = urlConnecter.getInputStream();

                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inJustDecodeBounds = false;
                            // The bitmap is subsampled while decoding to save memory; a failed
                            // decode gives null and the row keeps its icon.
                            opts.inSampleSize = 3;
                            Bitmap mBitmap = BitmapFactory.decodeStream(in, null, opts);
                            in.close();
                            if (mBitmap != null) {
                                if (!lock.equals("1")) {
                                    // The map write and message 5 go to the same queue in order,
                                    // so the icon is replaced before the redraw runs.
                                    handler.post(() -> temp.put("img", mBitmap));
                                    handler.sendEmptyMessage(5);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
            }
        }.start();
        return alarmListMap;
    }

    /**
     * Always starts a fresh alarmListMap, even when it returns null for an empty list. Otherwise
     * it rebuilds every row from alarmBeanList, installs a new adapter on the list and loads
     * thumbnails for all rows.
     */
    private List<Map<String, Object>> getDataAlarm() {
        alarmListMap = new ArrayList<Map<String, Object>>();

        if (alarmBeanList == null || alarmBeanList.size() == 0)
            return null;

        for (int i = 0; i < alarmBeanList.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            int status = alarmBeanList.get(i).getDevInfo().getStatus();
            int isRead = alarmBeanList.get(i).getIsRead();
            String lock = alarmBeanList.get(i).getDevInfo().getLock();
            int isDownload = alarmBeanList.get(i).getIsDownload();
            int isTerminal = alarmBeanList.get(i).getIsTerminalAlarm();
            String imgServer = alarmBeanList.get(i).getDevInfo().getImgServer();

            if (lock.equals("1")) {
                map.put("img", R.mipmap.video_lock); //设备加锁时的图片
            } else {
                map.put("img", R.mipmap.video_icon); //未加锁时的图片
            }

            map.put("deviceName", alarmBeanList.get(i).getDevInfo().getName()); //报警设备的名称
            map.put("tvAlarmTime", alarmBeanList.get(i).getAlarmTime());//报警信息的时间显示
            map.put("seriaNumber", alarmBeanList.get(i).getDevInfo().getSid());//设备的序列号
            map.put("deviceStatus", "" + status);
            map.put("alarmStatus", isRead);//显示报警的图案的已读和未读
            map.put("alarmID", alarmBeanList.get(i).getAlarmID());
            map.put("devVer", alarmBeanList.get(i).getDevInfo().getVersion());
            map.put("isAdmin", alarmBeanList.get(i).getDevInfo().getInit());
            map.put("url", alarmBeanList.get(i).getDevInfo().getImg()); //实时缩略图的
            map.put("lock", lock);
            map.put("lockPsd", alarmBeanList.get(i).getDevInfo().getLockPsd());
            map.put("init", "" + alarmBeanList.get(i).getDevInfo().getInit());
            map.put("init", "" + alarmBeanList.get(i).getDevInfo().getInit());
            map.put("isDownload", "" + isDownload);
            map.put("isTerminal", "" + isTerminal);
            map.put("progress", "0");
            map.put("progressIsShow", "0");
            map.put("downloaded", "0");
            map.put("downloadStatus", "0");
            map.put("path", "0");
            map.put("imgServer", imgServer);

            if (isRead == 1) {
                UserInfoBean.getInfoBean().setHave_new_alarmMessage(true);
            }

            alarmListMap.add(map);
        }

        // The four keys fill the four views in the same order: name, status text, icon and time.
        adapterAlarm = new AlarmListSimpleAdapter(mContext, alarmListMap,
                R.layout.activity_alarm_list, new String[]{"deviceName",
                "deviceStatus", "img", "tvAlarmTime"}, new int[]{
                R.id.deviceName, R.id.deviceStatus, R.id.img,
                R.id.tvAlarmTime}, handler);
        loadmoreList.setAdapter(adapterAlarm);

        final List<Map<String, Object>> rows = new ArrayList<>(alarmListMap);
        new Thread() {
            public void run() {

                // Starts at 0 because every row here is new, unlike addDataAlarm, which skips rows
                // already loaded.
                for (int i = 0; i < rows.size(); i++) {
                    HashMap temp = (HashMap) rows.get(i);
                    String url = (String) temp.get("url");
                    String imgServer = (String) temp.get("imgServer");
                    String lock = (String) temp.get("lock");

                    if (url != null && !url.equals("")) {

                        try {
                            String deviceUrl;
                            if (imgServer != null && !imgServer.equals("")) {
                                deviceUrl = "http://" + imgServer + "/" + url;
                            } else {
                                deviceUrl = ConfigInfo.TP_prefix + url;
                            }
                            Log.i(TAG, "设备实时图片获取地址:" + deviceUrl);
                            URL temp_url = new URL(deviceUrl);
                            URLConnection urlConnecter = temp_url.openConnection();
                            urlConnecter.connect();
                            InputStream in = urlConnecter.getInputStream();

                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inJustDecodeBounds = false;
                            opts.inSampleSize = 3;
                            Bitmap mBitmap = BitmapFactory.decodeStream(in, null, opts);
                            in.close();
                            if (mBitmap != null) {
                                if (!lock.equals("1")) {
                                    handler.post(() -> temp.put("img", mBitmap));
                                    handler.sendEmptyMessage(5);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }

            }
        }.start();
        return alarmListMap;
    }

    @Override
    public void loadMore() {
        getAlarm();
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * 如果fragment需要Eventbus 返回true 如果不需要 返回false
     *
     * @return
     */
    @Override
    protected boolean needsBindEventBus() {
        // Returning true lets hasEventComming receive events 11 and 12.
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_message;
    }

    @Override
    protected View getLoadingTargetView() {
		return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.frag_message;
    }


}
