/*
 * A screen for writing a post: text, chosen images and an optional place name are handed to the
 * presenter's publishDynamic when the publish button is tapped. Images come from the camera
 * (request 102) or the gallery (request 100), are compressed with Luban into FileUtil.getPath(),
 * and are appended both to selImageList, which the adapter displays, and to images, the file list
 * that gets published. Returning from the preview screen (request 101) replaces both lists with
 * the edited selection. Turning on the location switch checks or requests permission, then
 * getLocation picks a fix and asks the presenter for an address. returnAddress takes the resolved
 * address list and sets the location string that is sent with the post. The location listener
 * registered in getLocation is removed in onDestroy.
 */
package com.drarovik.main.chaosw.mvp.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import android.view.View

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest
import com.blankj.utilcode.util.UtilsTransActivity
import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.MvpActivity
import com.drarovik.main.chaosw.mvp.presenter.PublicDynamicPresenter
import com.drarovik.main.chaosw.mvp.view.adapter.ImageSelectAdapter
import com.drarovik.main.chaosw.util.AppToast
import com.drarovik.main.chaosw.util.FileUtil
import com.drarovik.main.chaosw.util.UriToFilePath
import com.drarovik.main.chaosw.util.imagepicker.ImageItem
import com.drarovik.main.chaosw.util.imagepicker.ImagePreviewDelActivity
import com.drarovik.main.chaosw.widget.Dialog.CommonDialog
import com.drarovik.main.chaosw.widget.Dialog.IDialog

import java.io.File

import kotlinx.android.synthetic.main.activity_public_dynamic.*

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Implements the adapter's click callback, so taps on the add tile and on existing images both
 * arrive in onItemClick.
 */
class PublicDynamicActivity : MvpActivity<PublicDynamicPresenter>(), ImageSelectAdapter.OnRecyclerViewItemClickListener {
    private var adapter: ImageSelectAdapter? = null
    /**
     * Kept in step with images: item i here describes file i there, because both are appended
     * together after compression and rebuilt together after preview.
     */
    private val selImageList = ArrayList<ImageItem>()//当前选择的所有图片
    /**
     * Passed to ImageSelectAdapter as its image limit.
     */
    private val maxImgCount = 1
    private var backimages:ArrayList<ImageItem>? = null
    /**
     * URI of the empty MediaStore row created before launching the camera; read back when request
     * 102 returns.
     */
    private var photoUri: Uri? = null
    private val images = ArrayList<File>()
    private lateinit var locationManager: LocationManager
    /**
     * The most accurate last-known fix found by getLocation, later overwritten by every non-null
     * update from locationListener.
     */
    private var bestLocation:Location? = null
    /**
     * Null until an address is resolved and "" when the switch is turned off; sent to
     * publishDynamic as it stands.
     */
    private var location:String? = null

    companion object {
        fun startAction(context: Context){
            context.startActivity(Intent(context, PublicDynamicActivity::class.java))
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_public_dynamic
    }

    override fun initView(bundle: Bundle?) {
        tv_cancel.setOnClickListener { finish() }
        // Reads the text at tap time and sends whatever files and location have been gathered so
        // far.
        sb_public.setOnClickListener { mvpPresenter?.publicDynamic(et_content.text.toString() ,images,location) }
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        switchBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                if (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)){
                    getLocation()
                }else{
                    requestLocationPermission()
                }
            }else{
                // Clearing to "" both shows the 未定位 placeholder and publishes an empty location.
                location = ""
                setLocationText(location)
            }
        }
        adapter = ImageSelectAdapter(this, selImageList, maxImgCount)
        adapter?.setOnItemClickListener(this)
        // Four thumbnails per row.
        rv_images.layoutManager = GridLayoutManager(this, 4)
        rv_images.setHasFixedSize(true)
        rv_images.adapter = adapter
    }

    private fun setLocationText(location:String?){
        // Null and "" both show the placeholder text.
        if (location.isNullOrEmpty()){
            tv_location.text = "未定位"
        }else{
            tv_location.text = location
        }

    }

    override fun createPresenter(): PublicDynamicPresenter? {
        return PublicDynamicPresenter(this)
    }

    @SuppressLint("WrongConstant")
    override fun onItemClick(view: View, position: Int, isAddClick: Boolean) {
        // The add tile requires both camera and storage permission before the source chooser
        // opens. If any permission is denied forever, the app settings page is opened.
        if (isAddClick){
            PermissionUtils.permission(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            showDialog()
                        }

                        override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                            // Both lists can be non-empty in one callback, so both toasts may
                            // show.
                            if (!permissionsDeniedForever.isEmpty()) {
                                AppToast.showToast("您永久拒绝手机存储权限和相机权限，请您手动开启该权限")
                                PermissionUtils.launchAppDetailsSettings()
                            }
                            if (!permissionsDenied.isEmpty()) {
                                AppToast.showToast("拒绝该权限将无法使用该功能")
                            }
                        }
                    }).rationale(CameraRationale.instance)
                    .theme(CameraTheme.instance).request()
        }else{
            // Tapping an existing image opens the preview with the full current list; the edited
            // list comes back through request 101.
            val intent = Intent(this, ImagePreviewDelActivity::class.java)
            intent.putExtra("extra_image_items", adapter?.images as ArrayList<ImageItem>)
            intent.putExtra("selected_image_position", position)
            intent.putExtra("extra_from_items", true)
            startActivityForResult(intent, 101)
        }
    }

    /**
     * 弹出CAMERA权限弹框时的解释
     */
    private class CameraRationale private constructor() : PermissionUtils.OnRationaleListener{
        companion object {
            val instance by lazy { CameraRationale() }
        }

        /**
         * Re-requests straight away without showing any explanation UI.
         */
        override fun rationale(activity: UtilsTransActivity, shouldRequest: ShouldRequest) {
            // 再次申请权限
            shouldRequest.again(true)
        }

    }

    /**
     * 弹出CAMERA权限弹框时的主题
     */
    private class CameraTheme private constructor() : PermissionUtils.ThemeCallback{

        companion object {
            val instance by lazy { CameraTheme() }
        }

        /**
         * Gives the library's transient permission activity the app theme.
         */
        override fun onActivityCreate(activity: Activity) {
            activity.setTheme(R.style.AppTheme)
        }

    }

    /**
     * 打开相机
     */
    private fun openCamera(){
        //跳转到调用系统相机
        val intent = Intent()
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        val values = ContentValues()
        // Inserts an empty row into external images so the camera writes its full-size output to
        // that URI; the result intent is then not needed.
        photoUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(intent, 102)
    }

    /**
     * 显示dialog
     */
    private fun showDialog() {
        // Camera and gallery each dismiss the dialog after launching, and cancel only dismisses.
        CommonDialog.Builder(mContext).setDialogView(R.layout.popwindow_upload)
                .setBuildChildListener(object : IDialog.OnBuildListener {
                    override fun onBuildChildView(dialog: IDialog, view: View, layoutRes: Int) {
                        //相机
                        view.findViewById<View>(R.id.tv_pictures).setOnClickListener {
                            openCamera()
                            dialog.dismiss()
                        }
                        //从相册中选取
                        view.findViewById<View>(R.id.tv_phone).setOnClickListener {
                            openPic()
                            dialog.dismiss()
                        }
                        //取消
                        view.findViewById<View>(com.drarovik.main.xinxinghua.R.id.tv_cancel).setOnClickListener(DismissClickListener(dialog))
                    }
                }).setGravity(Gravity.CENTER).show()
    }

    /**
     * 取消按钮的点击事件
     */
    private class DismissClickListener internal constructor(private val dialog: IDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * 从相册选取图片
     */
    private fun openPic() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(intent, 100)
    }

    /**
     * 当从预览页面返回时的相关处理的操作
     */
    private fun previewBack(data: Intent?) {
        // With null data the current selection is left untouched.
        if (data != null) {
            backimages = data.getSerializableExtra("extra_image_items") as ArrayList<ImageItem>
            if (backimages != null) {
                // Both lists are rebuilt from the returned items, so images removed in the preview
                // are dropped from the upload too, and each file is recreated from its item's
                // path.
                selImageList.clear()
                images.clear()
                selImageList.addAll(backimages!!)
                if (adapter != null) adapter?.setImages(selImageList)
                for (i in backimages!!.indices) {
                    images.add(File(backimages!![i].path))
                }
            }
        }
    }

    /**
     * 压缩选中的图片并加入图片列表
     */
    private fun disposePhotoUri(photoUri: Uri?) {
        // Covers a gallery result without a URI and a camera launch whose MediaStore insert
        // returned null.
        if (photoUri ==null){
            return
        }
        // Resolves the URI to a file path, then compresses it. ignoreBy(100) passes files under
        // 100 KB through uncompressed, and the filter skips gifs and empty paths.
        Luban.with(this)
                .load(UriToFilePath.getRealPathFromUri(this, photoUri))// 传入要压缩的图片
                .ignoreBy(100)
                .setTargetDir(FileUtil.getPath())// 设置压缩后文件存储位置
                .filter(ImageNotGifFilter.instance)
                .setCompressListener(object : OnCompressListener { //设置回调
                    override fun onStart() {
                        // 压缩开始前调用，启动 loading UI
                        showLoading(true)
                    }

                    // Appends to both lists in the same callback so their indices stay aligned,
                    // then refreshes the adapter.
                    override fun onSuccess(file: File) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        hideLoading()
                        images.add(file)
                        val imageItem = ImageItem()
                        imageItem.name = file.name
                        imageItem.path = file.absolutePath
                        selImageList.add(imageItem)
                        adapter?.setImages(selImageList)
                    }

                    // On failure nothing is added to either list.
                    override fun onError(e: Throwable) {
                        // 当压缩过程出现问题时调用
                        hideLoading()
                        AppToast.showToast("图片压缩失败")
                    }
                }).launch()//启动压缩
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes are 100 for the gallery, 101 for the preview and 102 for the camera.
        // Results other than RESULT_OK are ignored.
        when (requestCode) {
            100 -> if (resultCode == Activity.RESULT_OK) {
                com.blankj.utilcode.util.LogUtils.e("是否进入相册返回值")
                if (data != null) {
                    disposePhotoUri(data.data)
                }
            }
            102 ->if (resultCode == Activity.RESULT_OK) {
                com.blankj.utilcode.util.LogUtils.d("是否进入相机返回值")
                // The camera result carries no image, so the URI stored by openCamera is used.
                disposePhotoUri(photoUri)
            }
            101 -> if (resultCode == Activity.RESULT_OK) {
                previewBack(data)
            }
            else -> {
                com.blankj.utilcode.util.LogUtils.e("是否进入默认返回值")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("MissingPermission")
    private fun getLocation(){
        // getProviders(true) returns only enabled providers. Each one's cached fix is compared,
        // keeping the smaller accuracy radius: a 20 m fix replaces a 50 m one.
        val providers = locationManager.getProviders(true)
        val provider = LocationManager.NETWORK_PROVIDER
        for (prov in providers){
            val location = locationManager.getLastKnownLocation(prov)
            if (location != null){
                if (bestLocation == null || location.accuracy < bestLocation!!.accuracy) {
                    //较为精确的位置
                    bestLocation = location
                }
            }
        }
        // Updates come from the network provider at most every 1000 ms or after 1 m of movement.
        // They only replace bestLocation and do not trigger a new address lookup.
        locationManager.requestLocationUpdates(provider, 1000, 1f, locationListener)
        // Runs immediately with whatever fix was found, which is null if no enabled provider had a
        // cached location.
        getAddress()
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location?) {//当位置发生改变
            if (location != null) {
                bestLocation = location//取得位置的改变
            }
        }

        override fun onProviderDisabled(provider: String?) {
        }

        override fun onProviderEnabled(provider: String?) {
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener so updates stop once the screen is destroyed.
        locationManager.removeUpdates(locationListener)
    }

    private fun getAddress(){
        mvpPresenter?.getAddress(bestLocation)
    }

    /**
     * Only the first address is used: admin area "A" and locality "B" give "AB". An empty list
     * keeps the previous location but still refreshes the label.
     */
    fun returnAddress(addresses: List<Address>) {
        if (!addresses.isEmpty()){
            val address = addresses[0]
            location = address.adminArea + address.locality
        }
        setLocationText(location)
    }

    /**
     * 申请定位权限
     */
    @SuppressLint("WrongConstant")
    private fun requestLocationPermission(){
        // On grant the flow continues exactly as when permission was already held. Denial handling
        // matches the camera request.
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: List<String>) {
                        getLocation()
                    }

                    override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppToast.showToast("您永久拒绝手机定位权限，请您手动开启该权限")
                            PermissionUtils.launchAppDetailsSettings()
                        }
                        if (!permissionsDenied.isEmpty()) {
                            AppToast.showToast("拒绝定位权限将无法获取位置")
                        }
                    }
                }).rationale(LocationRationale.instance)
                .theme(LocationTheme.instance).request()
    }

    /**
     * 检查权限
     */
    private fun checkPermission(permission:String):Boolean{
        // At LOLLIPOP or lower the permission is treated as granted; above that, ActivityCompat
        // reports the actual grant state.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) true else  ActivityCompat.checkSelfPermission(this,permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 弹出ACCESS_FINE_LOCATION权限弹框时的解释
     */
    private class LocationRationale private constructor() : PermissionUtils.OnRationaleListener{

        companion object {
            val instance by lazy { LocationRationale() }
        }

        /**
         * Like CameraRationale, it re-requests immediately without explanation UI.
         */
        override fun rationale(activity: UtilsTransActivity, shouldRequest: ShouldRequest) {
            shouldRequest.again(true)
        }

    }

    /**
     * 弹出ACCESS_FINE_LOCATION权限弹框时的主题
     */
    private class LocationTheme private constructor() : PermissionUtils.ThemeCallback{
        companion object {
            val instance by lazy { LocationTheme() }
        }

        /**
         * Applies the app theme to the permission activity, as CameraTheme does.
         */
        override fun onActivityCreate(activity: Activity) {
            activity.setTheme(R.style.AppTheme)
        }

    }

}
