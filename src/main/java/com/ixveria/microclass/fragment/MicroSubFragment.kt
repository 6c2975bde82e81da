/*
 * Shows a paged grid of micro-courses fetched from the portal and filtered by a chosen category
 * path, with pull-to-refresh and load-more. onViewCreated wires the swipe layout, the grid adapter
 * and the category button, then calls loadMicroClass. That call builds a query from page, limit,
 * the stored token and catePathList. Each success either replaces (page 1) or extends
 * microCourseBeans, then calls downloadCate when the cached category files are missing or their
 * timestamp differs from the server's. openCateDialog reads the cached category map into
 * ChooseCateDialog, and a selection resets page to 1 and reloads.
 */
package com.ixveria.microclass.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixveria.microclass.R
import com.ixveria.microclass.activity.OadDetailActivity
import com.ixveria.microclass.adpater.MicroCourseAdapter
import com.ixveria.microclass.api.ApiManager
import com.ixveria.microclass.bean.CateItemBean
import com.ixveria.microclass.bean.MicroCourseBean
import com.ixveria.microclass.bean.SubjectBean
import com.ixveria.microclass.dialog.ChooseCateDialog
import com.ixveria.microclass.utils.SPUtils
import com.ixveria.microclass.utils.Utils
import com.ixveria.microclass.widget.MyGridView
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.io.File
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import swipetoloadlayout.OnLoadMoreListener
import swipetoloadlayout.OnRefreshListener
import swipetoloadlayout.SwipeToLoadLayout

/**
 * 一级导航下的具体那个view
 * micro_sub_fragment
 */
class MicroSubFragment : Fragment(), OnLoadMoreListener, OnRefreshListener, SelectCourseFragment.CoureseSelectListener {
    /**
     * Collects the course-list subscriptions so onDestroyView can drop them; it is created in
     * onViewCreated, so loadMicroClass must not run earlier.
     */
    private var compositeSubscription: CompositeSubscription? = null
    private var microCourseAdapter: MicroCourseAdapter? = null

    /**
     * 微课分类
     */
    private var subjectMainBean: SubjectBean.SubjectMainBean? = null

    /**
     * 当前加载第几页
     */
    private var page = 1
    private val limit = 10
    /**
     * Backing list for the grid: item clicks index it by position, and the adapter is handed this
     * same list rather than a copy.
     */
    private val microCourseBeans = mutableListOf<MicroCourseBean.PageDataBean>()
    var chooseCateDialog: ChooseCateDialog? = null
    /**
     * Selected category levels in order; each adds a tc_id<path_level> query parameter, and their
     * titles are joined for the type label.
     */
    val catePathList = mutableListOf<CateItemBean>()
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val timestampFile by lazy {
        File(requireContext().filesDir.absolutePath, "timestamp.json")
    }
    /**
     * Holds a JSON object mapping String keys to CateItemBean, parsed by openCateDialog.
     */
    private val cateFile by lazy {
        File(requireContext().filesDir.absolutePath, "cate.json")
    }

    companion object {
        /** 学校门户地址 */
        @JvmField
        var PORTAL_URL = "http://www.school-portal.example/"

        @JvmStatic
        fun newInstance(): MicroSubFragment {
            val args = Bundle()
            val fragment = MicroSubFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.micro_sub_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<View>(R.id.swipeToLoadLayout) as SwipeToLoadLayout).setOnLoadMoreListener(this)
        (requireView().findViewById<View>(R.id.swipeToLoadLayout) as SwipeToLoadLayout).setOnRefreshListener(this)
        compositeSubscription = CompositeSubscription()


        microCourseAdapter = MicroCourseAdapter(activity)
        (requireView().findViewById<View>(R.id.gridView) as MyGridView).adapter = microCourseAdapter
        (requireView().findViewById<View>(R.id.gridView) as MyGridView).setOnItemClickListener { _, itemView, position, _ ->
            val textView = itemView.findViewById<View>(R.id.live_see) as TextView
            // Bumps the shown view count locally; the text must parse as an integer or parseInt
            // throws.
            textView.text = (Integer.parseInt(textView.text.toString()) + 1).toString() + ""
            val intent = Intent(activity, OadDetailActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra("data", microCourseBeans[position])
            intent.putExtra("count_url", "micro/course/detail?id=${microCourseBeans[position].mc_id}")
            requireActivity().startActivity(intent)
        }


        val swipeTarget = requireView().findViewById<View>(R.id.swipe_target) as ScrollView?
        swipeTarget!!.smoothScrollTo(0, 0)


        requireView().findViewById<TextView>(R.id.courseMoreTv).setOnClickListener {
            openCateDialog()
        }

        loadMicroClass()
    }

    fun openCateDialog() {
        // An empty file counts as missing, because downloadCate recreates both files empty before
        // their downloads finish.
        if (FileUtils.isFileExists(cateFile) && cateFile.length() > 0) {
            // runCatching covers both parsing and building the dialog, so any exception there
            // leads to onFailure and a fresh download.
            FileIOUtils.readFile2String(cateFile).runCatching {
                val map: MutableMap<String, CateItemBean> = GsonUtils.fromJson(this, object : TypeToken<Map<String, CateItemBean>>() {}.type)
                chooseCateDialog = ChooseCateDialog(requireContext(), map)
                chooseCateDialog?.setOnSelectListener {
                    catePathList.clear()
                    catePathList.addAll(it)
                    // A new filter restarts at page 1 so the response's page_now == 1 branch
                    // clears the old items.
                    page = 1
                    loadMicroClass()
                    chooseCateDialog?.dismiss()
                    var cateStr = ""
                    for (cate in catePathList) {
                        cateStr += cate.tc_title
                    }
                    // No selected levels means no filter, shown as "all"; titles "A" then "B" give
                    // the label "AB".
                    if (cateStr.isEmpty()) cateStr = "全部"
                    requireView().findViewById<TextView>(R.id.courseTypeTv).text = cateStr
                }
                XPopup.Builder(context)
                        .atView(requireView().findViewById(R.id.cateTopView))
                        .asCustom(chooseCateDialog)
                        .show()
            }.onFailure {
                ToastUtils.showShort("缓存文件解析异常！正在重新下载...")
                downloadCate()
            }
        } else {
            ToastUtils.showShort("未找到分类文件！正在重新下载...")
            downloadCate()
        }
    }

    fun downloadCate() {
        ToastUtils.showLong("更新文件中，请稍后...")
        // Both files are emptied first, so until the writes below finish, the length checks
        // elsewhere treat the cache as absent.
        FileUtils.createFileByDeleteOldFile(timestampFile)
        FileUtils.createFileByDeleteOldFile(cateFile)

        // The two downloads run independently with no ordering between them, and errors are
        // swallowed, leaving that file empty.
        ApiManager.getApiService().download(PORTAL_URL + "data/cache/txwx_cate_timestamp.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Utils.writeResponseBodyToDisk(it, timestampFile.path)
                }, {
                })
        ApiManager.getApiService().download(PORTAL_URL + "data/cache/txwx_cate.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Utils.writeResponseBodyToDisk(it, cateFile.path)
                }, {
                })

    }

    /**
     * 获取微课列表
     */
    private fun loadMicroClass() {
        val token = SPUtils.get(activity, "token", "") as String
        val stringBuilder = StringBuilder()
        stringBuilder.append(PORTAL_URL + "index.php?mod=txwx&action=micro_course&do=index&api=json&notree=1")
        stringBuilder.append("&page=${page}")
        stringBuilder.append("&limit=$limit")
        stringBuilder.append("&token=$token")
        // For levels 1 and 2 with tc_id 5 and 12 this appends "&tc_id1=5&tc_id2=12".
        for (cate in catePathList) {
            stringBuilder.append("&tc_id${cate.path_level}=${cate.tc_id}")
        }
        compositeSubscription!!.add(ApiManager.getApiService().getMicroListNew(stringBuilder.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    (requireView().findViewById<View>(R.id.swipeToLoadLayout) as SwipeToLoadLayout).isRefreshing = false
                    (requireView().findViewById<View>(R.id.swipeToLoadLayout) as SwipeToLoadLayout).isLoadingMore = false
                    // Success is any code string containing "1"; other responses only stop the
                    // spinners.
                    if (it.code.contains("1")) {
                        val microCourseBean = it.data
                        // Page 1 replaces the list; on a later page with no rows, page rolls back,
                        // e.g. an empty page 4 sets page to 3 so the next load-more asks for 4
                        // again.
                        if (microCourseBean.page_now == 1) {
                            microCourseBeans.clear()
                        } else {
                            page = if (microCourseBean.page_data.size <= 0) microCourseBean.page_now - 1 else microCourseBean.page_now
                        }
                        requireView().findViewById<TextView>(R.id.totalNumTv).text = microCourseBean.total_rows
                        microCourseBeans.addAll(microCourseBean.page_data)
                        // Reassigning the same list keeps adapter and fragment sharing one
                        // collection before the redraw.
                        microCourseAdapter!!.dataBeanList = microCourseBeans
                        microCourseAdapter!!.notifyDataSetChanged()
                        if (microCourseBean.page_now == 1 && microCourseBean.page_data.size <= 0) {
                            ToastUtils.showShort("当前分类暂无视频")
                        }
                        if (FileUtils.isFileExists(timestampFile) && timestampFile.length() > 0
                                && FileUtils.isFileExists(cateFile) && cateFile.length() > 0) {
                            // The cached timestamp text is compared as a raw string with the
                            // server value; any difference refreshes both files.
                            if (FileIOUtils.readFile2String(timestampFile) != microCourseBean.txwx_cate_cache_timestamp) {
                                downloadCate()
                            }
                        } else {
                            downloadCate()
                        }
                    }
                }, {
                    (requireView().findViewById<View>(R.id.swipeToLoadLayout) as SwipeToLoadLayout).isRefreshing = false
                    (requireView().findViewById<View>(R.id.swipeToLoadLayout) as SwipeToLoadLayout).isLoadingMore = false
                    // Failure only stops the spinners and logs; page keeps whatever onLoadMore or
                    // onRefresh set.
                    LogUtils.d(it.message)
                }))
    }

    //view被销毁的时候调用
    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribes pending requests so their callbacks do not reach requireView after the view
        // is gone, where it would throw.
        compositeSubscription!!.clear()
    }

    /**
     * Resets to page 1 and labels the type with the subject's n before reloading.
     */
    override fun courseSelect(subjectMainBean: SubjectBean.SubjectMainBean) {
        this.subjectMainBean = subjectMainBean
        requireView().findViewById<TextView>(R.id.courseTypeTv).text = subjectMainBean.n
        page = 1
        loadMicroClass()
    }

    override fun onLoadMore() {
        // Advances before the request; the response may roll page back if that page is empty.
        page++
        loadMicroClass()
    }

    override fun onRefresh() {
        // Page 1 makes the response clear the list instead of appending.
        page = 1
        loadMicroClass()
    }
}
