/*
 * Drives page navigation inside the phone activity. init measures the host, builds a root layer
 * and a content layer, creates the PageStack on the content layer and shows the home view. After
 * that, every page this class creates gets it as its listener, so onAction receives their click
 * events and pushes, pops or rearranges pages. The shared state is width and height, pageStack and
 * the global AppState user info, which decides whether login pages appear. init must run before
 * onAction or popPage, because pageStack and the sizes are set there.
 */
package com.lorvolin.yjy.login;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.lorvolin.yjy.activity.AppNavigationInsideActivity;
import com.lorvolin.yjy.activity.AppPhoneActivity;
import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.navigation.ActionListener;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.navigation.ClickEvent;
import com.lorvolin.yjy.core.view.NavigationHost;
import com.lorvolin.yjy.view.ViewHelper;
import com.lorvolin.yjy.response.Channel;
import com.lorvolin.yjy.home.HomeView;
import com.lorvolin.yjy.ui.home.PageStack;
import com.lorvolin.yjy.ui.home.ScreenTransition;
import com.lorvolin.yjy.ui.home.base.BackStyle;
import com.lorvolin.yjy.ui.home.base.ScreenBase;
import com.lorvolin.yjy.ui.home.user.AboutUsPage;
import com.lorvolin.yjy.ui.home.user.LoginPage;
import com.lorvolin.yjy.ui.home.user.MobileRegisterPage;
import com.lorvolin.yjy.ui.home.user.MyInfoPage;
import com.lorvolin.yjy.ui.home.user.RegisterPage;
import com.lorvolin.yjy.ui.home.user.UserCenterPage;
import com.lorvolin.yjy.ui.home.web.ExternalNavPage;
import com.lorvolin.yjy.navigation2.HospitalNavPage;
import com.lorvolin.yjy.navigation2.MapNavPage;
import com.lorvolin.yjy.ui.home.web.UrlPage;
import com.lorvolin.yjy.ui.home.web.WebPage;

import java.util.HashMap;

public class PageNavigator implements ActionListener {
	AppPhoneActivity activity;
	FrameLayout rootLayout;
	private NavigationHost navigationHolder;
	private HomeView homePage;
	private FrameLayout contentLayer;
	PageStack pageStack;
	Context context;
	/**
	 * Content area size, zero until init runs; every page is created with these values.
	 */
	int width;
	int height;
	private ActionListener listener;

	/**
	 * The context must be both an AppPhoneActivity and a NavigationHost; otherwise these casts
	 * throw ClassCastException. With clipping off, children may draw outside the root's bounds.
	 */
	public PageNavigator(Context context) {
		this.context = context;
		activity = (AppPhoneActivity) context;
		navigationHolder = (NavigationHost) context;
		this.rootLayout = new FrameLayout(context);
		this.rootLayout.setClipChildren(false);
	}

	/**
	 * Channels are routed by their type string. Three type groups open a page directly with the
	 * channel's internal or external URL. Every other type first requires a logged-in user, then
	 * maps a fixed set of types to server-relative web paths. A null channel is ignored.
	 */
	private void handleChannelItem(Channel channel) {
		if (channel == null)
			return;

		if (channel.type.equals("200")) {
			HospitalNavPage page = new HospitalNavPage(context, width, height);
			page.setListener(this);
			page.setInsideUrl(channel.internalUrl);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
		}
		else if (channel.type.equals("100") || channel.type.equals("101")) {
			UrlPage page = new UrlPage(context, width, height);
			page.setListener(this);
			page.open(channel.internalUrl, channel.channelName);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
		} else if (channel.type.equals("600")) {
			ExternalNavPage page = new ExternalNavPage(context, width, height);
			page.setListener(this);
			page.open(channel.externalUrl, channel.channelName);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
		}
		// 就诊操作
		else {

			// 未登录显示登录界面
			if (AppState.getInstance().getUserInfo() == null) {
				// Without a user, this goes through the same action path as a login click and
				// pushes a LoginPage. The channel itself is not opened afterward.
				ViewHelper.dispatchAction(this,
						ClickAction.MAIN_CHANNL_USER_LOGIN);
				return;
			}

			// The page is built before the URL is known; for a type with no mapping below it is
			// never pushed.
			WebPage page = new WebPage(context, width, height);
			String url = null;
			String title = channel.channelName;

			if (channel.type.equals("300")) {
				url = "/oauth/web/todayRegistration";
			} else if (channel.type.equals("301")) {
				url = "/oauth/web/reserveRegistration";
			} else if (channel.type.equals("303")) {
				url = "/oauth/web/inpatientPay";
			} else if (channel.type.equals("302")) {
				url = "/oauth/web/outpatientPay";
			} else if (channel.type.equals("502")) {
				url = "/oauth/web/myCardList";
			} else if (channel.type.equals("402")) {
				url = "/oauth/web/report";
			} else if (channel.type.equals("401")) {
				url = "/oauth/web/queueQuery";
			} else if (channel.type.equals("304")) {
				url = "/oauth/web/guide";
			} else if (channel.type.equals("701")) {
				url = "/oauth/web/feedback";
			} else if (channel.type.equals("700")) {
				url = "/oauth/web/expertQuery";
			}

			// Only the listed types set url, so any other type leaves url null and nothing is
			// shown.
			if (url != null) {
				page.open(url, title);
				page.setListener(this);
				pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
			}
		}
	}

	// 主页
	private void addHomePage() {
		homePage = new HomeView(context, width, height);
		homePage.setListener(this);
		contentLayer.addView(homePage);
	}

	/**
	 * Height excludes the status bar; for example, a 1920-pixel host with a 75-pixel status bar
	 * gives height 1845.
	 */
	public void init() {
		width = navigationHolder.getWidth();
		height = navigationHolder.getHeight()
				- navigationHolder.getStatusBarHeight();
		LayoutParams layoutParams = new LayoutParams(width, height);
		layoutParams.gravity = Gravity.TOP;
		rootLayout.setLayoutParams(layoutParams);

		// The content layer must exist before the PageStack and the home view, because both attach
		// to it. The home view is its first child, which later child counts rely on.
		contentLayer = new FrameLayout(context);
		LayoutParams lp = new LayoutParams(width, height);
		lp.gravity = Gravity.TOP;
		contentLayer.setLayoutParams(lp);
		rootLayout.addView(contentLayer);

		pageStack = new PageStack(contentLayer);
		addHomePage();
		homePage.show();
	}

	/**
	 * Branches are tested in order against event.action. Some return explicitly and others simply
	 * reach the end of the chain, which has the same effect.
	 */
	@Override
	public void onAction(ClickEvent event) {
		if (event.action == ClickAction.RIGHT_BACK
				|| event.action == ClickAction.BOTTOM_BACK) {
			// 关闭页面
			popPage();
			return;
		}

		// 引导页跳转
		else if (event.action == ClickAction.INTRO_OUT) {
			// Uses a fixed left-out transition instead of popPage's choice based on back style.
			pageStack.pop(ScreenTransition.LEFT_OUT);
			return;
		}

		// 主页用户
		else if (event.action == ClickAction.MAIN_TOP_USERBUTTON) {
			// The same button opens login when AppState holds no user and the user center
			// otherwise.
			ScreenBase nextPage = null;
			if (AppState.getInstance().getUserInfo() == null) {
				nextPage = new LoginPage(context, width, height);
			} else {
				nextPage = new UserCenterPage(context, width, height);
			}
			nextPage.setListener(this);
			pageStack.push(nextPage, ScreenTransition.RIGHT_IN, true, true);
			return;
		}

		// 注册成功
		else if (event.action == ClickAction.USER_REGISTER_SUCCESS) {
			// This acts only with more than three children, i.e. the home view plus at least three
			// pages. Example: [home, login, register, mobileRegister] has count 4, so prevPage is
			// login. The register page under the top is removed without animation, the top is
			// popped, and login is left showing, prefilled from the event's map. The prefill is
			// also tried when the top is not a MobileRegisterPage.
			int pageCount = pageStack.getLayout().getChildCount();
			if (pageCount > 3) {
				View currentPage = pageStack.getLayout().getChildAt(pageCount - 1);
				View prevPage = pageStack.getLayout().getChildAt(pageCount - 3);

				// 移除当前页的前一个页面
				if(currentPage instanceof MobileRegisterPage) {
					// The index is recomputed from the current count, so it is the page directly
					// under the top.
					pageStack.getLayout().removeViewAt(pageStack.getLayout().getChildCount() - 2);
					popPage();
				}
				
				// 预填登录数据
				if(prevPage instanceof LoginPage && event.data instanceof HashMap<?, ?>) {
					HashMap<String, String> data = (HashMap<String, String>)event.data;
					((LoginPage)prevPage).fillCredentials(data.get("mobieNo"), data.get("password"));
				}
			}
			return;
		}

		// 第三方登录
		else if (event.action == ClickAction.USER_LOGIN_PLATFORM_SINA) {
			// Each platform login goes through AppState's platform login helper. The listener
			// objects receive this navigator so that their results can drive navigation.
			AppState.getInstance().getPlatformLogin()
					.loginSina(new SinaLoginListener(this));
			return;
		} else if (event.action == ClickAction.USER_LOGIN_PLATFORM_WEIXIN) {
			// This login starts only if its client app is installed and supports the API;
			// otherwise a toast is shown.
			if (AppState.getInstance().getPlatformLogin().getWxApi().isWXAppInstalled() && AppState.getInstance().getPlatformLogin().getWxApi().isWXAppSupportAPI()) {
				AppState.getInstance().getPlatformLogin().loginWeixin();
			} else {
				activity.showToast("无法启动微信客户端", false);
				activity.delay(1000);					
			}
			return;
		} else if (event.action == ClickAction.USER_LOGIN_PLATFORM_QQ) {
			AppState.getInstance().getPlatformLogin()
					.loginQq(activity, new QqLoginListener(this));
			return;
		}

		// 登出
		else if (event.action == ClickAction.USER_CENTER_LOGOUT) {
			// The user is cleared before the pop. LogoutRunnable is posted on the root layout to
			// run 600 ms later, after the pop has started.
			AppState.getInstance().setUserInfo(null);
			popPage();
			rootLayout.postDelayed(new LogoutRunnable(this), 600);
			return;
		}

		// 登录成功
		else if (event.action == ClickAction.USER_LOGIN_AUTH_SUCCESS
				|| event.action == ClickAction.USER_LOGIN_SUCCESS) {
			// prevPage is null when only one child exists. Example: [home, channelPage, login] has
			// a prevPage that is not HomeView, so only login is popped and the channel page shows
			// again. Example: [home, login] has prevPage home, so login is popped and
			// PopPageRunnable is posted for 600 ms later.
			View currentPage = pageStack.getLayout().getChildAt(
					pageStack.getLayout().getChildCount() - 1);
			View prevPage = pageStack.getLayout().getChildCount() > 1 ? pageStack
					.getLayout()
					.getChildAt(pageStack.getLayout().getChildCount() - 2)
					: null;
			if (prevPage != null && prevPage instanceof HomeView == false) {
				popPage();
			} else if (currentPage instanceof LoginPage) {
				popPage();
				rootLayout.postDelayed(new PopPageRunnable(this), 600);
			}
			return;
		}

		// 修改用户信息成功
		else if (event.action == ClickAction.USER_CENTER_INFO_UPDATE_SUCCESS) {
			// The user center directly under the top is refreshed before the top page is popped.
			View prevPage = pageStack.getLayout().getChildAt(
					pageStack.getLayout().getChildCount() - 2);
			if (prevPage instanceof UserCenterPage) {
				((UserCenterPage) prevPage).refresh();
			}
			popPage();
			return;
		}

		// 主页频道点击
		else if (event.action == ClickAction.MAIN_CHANNEL) {
			// event.data must be a Channel or null; other types throw ClassCastException.
			handleChannelItem((Channel) event.data);
			return;
		}

		// 注册
		else if (event.action == ClickAction.USER_LOGIN_REGISTER) {
			RegisterPage page = new RegisterPage(context, width, height);
			page.setListener(this);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
		}

		// 我的信息
		else if (event.action == ClickAction.USER_CENTER_MY_INFO) {
			MyInfoPage page = new MyInfoPage(context, width, height);
			page.setListener(this);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
		}

		// 关于我们
		else if (event.action == ClickAction.USER_CENTER_ABOUT_US) {
			AboutUsPage page = new AboutUsPage(context, width, height);
			page.setListener(this);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
		}

		// 注册手机号校验成功
		else if (event.action == ClickAction.USER_REGISTER_MOBILE_NEXT) {
			// The cast is unchecked. The mobile number and code come from the "no" and "code"
			// keys, and null data pushes nothing.
			HashMap<String, String> data = (HashMap<String, String>) event.data;
			if (data != null) {
				MobileRegisterPage page = new MobileRegisterPage(context, width, height);
				page.setListener(this);
				page.fillMobileAndCode(data.get("no"), data.get("code"));
				pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
			}
		}

		// 未登录时显示登录页
		else if (event.action == ClickAction.MAIN_CHANNL_USER_LOGIN) {
			LoginPage page = new LoginPage(context, width, height);
			page.setListener(this);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
		}

		// 重新登录
		else if (event.action == ClickAction.CHANNEL_PAGE_USER_LOGIN) {
			// Clears the stored user before showing login again; PostLoginRunnable runs 300 ms
			// after the push.
			AppState.getInstance().setUserInfo(null);
			LoginPage page = new LoginPage(context, width, height);
			page.setListener(this);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
			rootLayout.postDelayed(new PostLoginRunnable(this), 300);
			return;
		}

		// 我的预约
		else if (event.action == ClickAction.USER_CENTER_MY_REGISTRATION) {
			WebPage page = new WebPage(context, width, height);
			page.open("/oauth/web/myRegistration", "我的预约");
			page.setListener(this);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
			return;
		}

		// 清单查询
		else if (event.action == ClickAction.USER_CENTER_MY_LIST) {
			WebPage page = new WebPage(context, width, height);
			page.open("/oauth/web/listQuery", "清单查询");
			page.setListener(this);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
			return;
		}

		// 就诊卡管理
		else if (event.action == ClickAction.USER_CENTER_MY_MEDICAL_CARD) {
			WebPage page = new WebPage(context, width, height);
			page.open("/oauth/web/myCardList", "就诊卡管理");
			page.setListener(this);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
			return;
		}

		// 新院区导航
		else if (event.action == ClickAction.CHANNEL_NAVIGATION_OUTSIDE_NEW) {
			MapNavPage page = new MapNavPage(context, width, height);
			page.moveToNewArea();
			page.setListener(this);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
			return;
		}

		// 老院区导航
		else if (event.action == ClickAction.CHANNEL_NAVIGATION_OUTSIDE_OLD) {
			MapNavPage page = new MapNavPage(context, width, height);
			page.moveToMainHospital();
			page.setListener(this);
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
			return;
		}

		// 院内导航
		else if (event.action == ClickAction.CHANNEL_NAVIGATION_INSIDE) {
			// Starts a separate activity instead of a stacked page; event.data is passed as the
			// "url" extra and must be a String.
			Intent intent = new Intent();
			intent.putExtra("url", (String) event.data);
			intent.setClass(activity, AppNavigationInsideActivity.class);
			activity.startActivity(intent);
			return;
		}

		// 忘记密码
		else if (event.action == ClickAction.USER_LOGIN_FORGET_PASSWORD) {
			UrlPage page = new UrlPage(context, width, height);
			page.setListener(this);
			page.open("/oauth/web/findPassword", "忘记密码");
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
		}

		// 修改用户密码
		else if (event.action == ClickAction.USER_CENTER_INFO_MODIFY_PASSWORD) {
			WebPage page = new WebPage(context, width, height);
			page.setListener(this);
			page.open("/oauth/web/modifyPassword", "修改密码");
			pageStack.push(page, ScreenTransition.RIGHT_IN, true, true);
		}

		// 重置密码成功
		else if (event.action == ClickAction.USER_LOGIN_FORGET_PASSWORD_RESET_SUCCESS) {
			popPage();
		}

		// 修改密码成功
		else if (event.action == ClickAction.USER_CENTER_INFO_MODIFY_PASSWORD_SUCCESS) {

			// This acts only with more than three children, with a WebPage on top, a MyInfoPage
			// under it and a UserCenterPage under that. Example: [home, userCenter, myInfo, web]
			// first removes index 2 (myInfo), giving [home, userCenter, web], then removes index 1
			// (userCenter), giving [home, web]. A LoginPage then goes through the three-argument
			// push, and popPage follows.
			if (pageStack.getLayout().getChildCount() > 3) {
				View currentPage = pageStack.getLayout().getChildAt(
						pageStack.getLayout().getChildCount() - 1);
				View prevPage = pageStack.getLayout().getChildAt(
						pageStack.getLayout().getChildCount() - 2);
				View prePrevPage = pageStack.getLayout().getChildAt(
						pageStack.getLayout().getChildCount() - 3);
				if (currentPage instanceof WebPage
						&& prevPage instanceof MyInfoPage
						&& prePrevPage instanceof UserCenterPage) {
					// 登出
					AppState.getInstance().setUserInfo(null);

					// 移除用户信息页和用户中心页
					pageStack.getLayout().removeViewAt(
							pageStack.getLayout().getChildCount() - 2);
					pageStack.getLayout().removeViewAt(
							pageStack.getLayout().getChildCount() - 2);

					// 添加重登录页
					LoginPage loginPage = new LoginPage(context, width, height);
					loginPage.setListener(this);
					pageStack.push(loginPage, 1, true);

					// 关闭当前页
					popPage();
				}
			}

			return;
		}
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public PageStack getPageStack() {
		return pageStack;
	}

	public FrameLayout getContentLayer() {
		return contentLayer;
	}

	public FrameLayout getRootLayout() {
		return rootLayout;
	}

	/**
	 * True when the content layer holds anything besides its first child, the home view.
	 */
	public boolean hasPages() {
		return pageStack.getLayout().getChildCount() > 1;
	}

	/**
	 * Does nothing when only one child remains. The exit animation follows the top page's back
	 * style: the right-back styles slide right and the bottom styles slide down. A top page that
	 * is not a ScreenBase, or has any other style, stays in place.
	 */
	public void popPage() {
		if (pageStack.getLayout().getChildCount() > 1) {
			View page = pageStack.getLayout().getChildAt(
					pageStack.getLayout().getChildCount() - 1);
			if (page instanceof ScreenBase) {
				ScreenBase screenBase = (ScreenBase) page;
				if (screenBase.backStyle == BackStyle.BOTTOMBAR_WHITE_RIGHT_BACK
						|| screenBase.backStyle == BackStyle.TOPBAR_BLUE_RIGHT_BACK
						|| screenBase.backStyle == BackStyle.TOPBAR_WHITE_RIGHT_BACK) {
					pageStack.pop(ScreenTransition.RIGHT_OUT);
				} else if (screenBase.backStyle == BackStyle.TOPBAR_WHITE_BOTTOM_BACK
						|| screenBase.backStyle == BackStyle.TOPBAR_WHITE_BOTTOM_CLOSE
						|| screenBase.backStyle == BackStyle.TOPBAR_WHITE_BOTTOM_CONFIRM) {
					pageStack.pop(ScreenTransition.BOTTOM_OUT);
				}
			}
		}
	}
}
