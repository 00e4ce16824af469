/*
 * Collects a new archive entry (name, relation, sex, birth date, birthplace, current residence and
 * an optional head image) and submits it through the view model. Pickers write each choice into a
 * row's text view and into fields such as selectSex, relationType, areaBornCode and areaNowCode,
 * which the submit handler reads back. The solar and lunar listeners in this package reach in
 * through the public selectData, binding and picker fields. headUrl holds nothing, a path that
 * starts with http, or a local file that is uploaded before submitting. A successful add posts
 * ArchiveAddedEvent and closes the screen.
 */
package com.alvonix.lib_app.person

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.example.lib_common.base.BaseVMActivity
import com.example.lib_common.dialog.CommonDialog
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.SexPicker
import com.github.gzuliyujiang.wheelpicker.entity.SexEntity
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.luck.picture.lib.entity.LocalMedia
import com.alvonix.lib_app.R
import com.alvonix.lib_app.databinding.ActivityAddAchiveBinding
import com.alvonix.lib_app.eventbus.ArchiveAddedEvent
import com.alvonix.lib_app.utils.OssClientUtils
import com.alvonix.lib_app.utils.OssNameEnum
import app.util.observeNewValues
import app.util.LoadingDialogManager
import app.util.PermissionUtils
import app.util.StorageKeys
import app.util.loadImage
import app.util.setOnFastClickListener
import app.util.showToast
import app.photo.dialog.PhotoSelectDialog
import org.greenrobot.eventbus.EventBus
import relation.ArchiveRelationDialog
import app.core.GlideImageLoader
import app.core.ImageCompressor
import app.core.LunarPickerHelper
import java.util.Calendar

class AddArchiveActivity : BaseVMActivity<ActivityAddAchiveBinding, AddArchiveActivityViewModel>() {


    /**
     * Sex code sent on submit: "0" for 男 and "1" for 女, set by the sex picker; null until a pick
     * is made.
     */
    var selectSex: String? = null
    /**
     * County code from the last birthplace pick; empty until a pick, and sent as is on submit.
     */
    var areaBornCode = ""
    var areaNowCode = ""
    /**
     * Rebuilt by initAddress on each tap of either address row, so listeners set for one row don't
     * carry over to the other.
     */
    var picker: AddressPicker? = null
    /**
     * Start date shared by both time pickers and updated by both select listeners, so reopening
     * either picker starts at the last chosen date.
     */
    var selectData: Calendar = Calendar.getInstance()
    /**
     * Assigned each time the birth time row is tapped; SolarTimeSelectListener and the custom
     * layout buttons read it only after the picker is built.
     */
    lateinit var pvTime: TimePickerView
    lateinit var pvLunarTime: TimePickerView
    /**
     * Relation value sent on submit: the chosen dictionary value, or "0" set in initView when the
     * screen comes from the guide.
     */
    var relationType: String? = null
    /**
     * Head image on submit: null or blank for none, a remote path after a gallery upload, or a
     * local path after a camera capture. The submit handler branches on these three cases.
     */
    var headUrl: String? = null
    /**
     * Read from the intent in initView; it locks the relation, hides the back action and requires
     * the sync box.
     */
    var sourceFromGuide: Boolean = false

    /**
     * Builds a fresh picker that reads city.json and maps each level's code and name fields, with
     * city and area as the child lists.
     */
    fun initAddress() {
        picker = AddressPicker(this)
        picker!!.setAddressMode(
            "city.json",
            0,
            AddressJsonParser.Builder()
                .provinceCodeField("code") // 省份代码字段
                .provinceNameField("name") // 省份名称字段
                .provinceChildField("city") // 城市列表字段
                .cityCodeField("code") // 城市代码字段
                .cityNameField("name") // 城市名称字段
                .cityChildField("area") // 区县列表字段
                .countyCodeField("code") // 区县代码字段
                .countyNameField("name") // 区县名称字段
                .build()
        )
    }

    override fun initData() {
        // A non-empty relation list opens a new selection dialog each time. An empty list is
        // ignored.
        // A relation list already held belongs to an earlier screen and does not reopen the picker.
        mViewModel.relationLiveData.observeNewValues(this) { bean ->
            if (bean.list.size > 0) {
                // A new dialog is built for each non-empty list. The selection listener is
                // attached after show, so it is in place before the user can pick.
                val relationDialog = ArchiveRelationDialog(this, bean)
                relationDialog.takeIf { !it.isShowing }?.show()
                // The chosen item's label goes to the relation row, and its value is kept for
                // submit.
                relationDialog.setOnRelationSelected { detail ->
                    // 在这里处理用户选择的关系项
                    // 例如：更新UI或保存用户选择
                    binding.tvRelation.text = detail.dictLabel
                    relationType = detail.dictValue
                }
            }
        }
        // Any value posted by the add call counts as success. The loading dialog closes,
        // ArchiveAddedEvent subscribers are told, and the screen finishes. The guide callback runs
        // only when the screen was opened from the guide.
        mViewModel.addArchiveLiveData.observe(this) {
            LoadingDialogManager.dismissLater()
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(ArchiveAddedEvent())
            finish()
            if (sourceFromGuide) {
                GuideCallbackHolder.callback?.invoke()
            }
        }
    }

    override fun initListener() {


        // From the guide, the title's back action does nothing, so this button can't leave the
        // screen.
        binding.llTitle.setOnLeftClickListener {
            if (!sourceFromGuide) {
                finish()
            }
        }
        // From the guide the relation is fixed to self and the list is not fetched. Otherwise the
        // result arrives through relationLiveData in initData.
        binding.rlRelation.setOnFastClickListener {
            if (!sourceFromGuide) {
                mViewModel.getRelationList()
            }
        }
        // Builds a new solar picker on each tap. It shows year, month, day, hour and minute (no
        // seconds), starts at selectData and uses the cusom_calder layout, whose buttons are wired
        // below.
        binding.rlTime.setOnFastClickListener {
            val timePickerBuilder =
                TimePickerBuilder(this@AddArchiveActivity, SolarTimeSelectListener(this@AddArchiveActivity))
            pvTime = timePickerBuilder.setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(selectData)
                .setLayoutRes(
                    R.layout.cusom_calder
                ) { v ->
                    val tvSubmit = v.findViewById<TextView>(R.id.tvSure)
                    val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
                    val tvCalendar = v.findViewById<TextView>(R.id.tvCalendar)
                    val tvCalendarChinese =
                        v.findViewById<TextView>(R.id.tvCalendarChinese)
                    val viewCalendar = v.findViewById<View>(R.id.viewCalendar)
                    val viewCalendarChinese =
                        v.findViewById<View>(R.id.viewCalendarChinese)


                    // Confirm makes the picker hand its date to SolarTimeSelectListener, then
                    // closes it.
                    tvSubmit.setOnFastClickListener {
                        pvTime.returnData()
                        pvTime.dismiss()
                    }
                    tvCancel.setOnFastClickListener { pvTime.dismiss() }
                    // Each tab tap sets the lunar flag to match the tab. The underline
                    // views only mark the tab tapped last.
                    tvCalendar.setOnFastClickListener {
                        viewCalendar.visibility = View.VISIBLE
                        viewCalendarChinese.visibility = View.GONE
                        pvTime.isLunarCalendar = false
                    }
                    tvCalendarChinese.setOnFastClickListener {
                        viewCalendarChinese.visibility = View.VISIBLE
                        viewCalendar.visibility = View.GONE
                        pvTime.isLunarCalendar = true
                    }

                }.build()
            pvTime.show()
        }
        // Same fields and start date as the solar picker, but it opens in lunar mode, and
        // LunarCalendarLayoutListener wires its layout.
        binding.rlLunarTime.setOnFastClickListener {
            val timePickerBuilder =
                TimePickerBuilder(this@AddArchiveActivity,  LunarTimeSelectListener(this@AddArchiveActivity))
            pvLunarTime =
                timePickerBuilder.setLunarCalendar(true)
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setDate(selectData)
                    .setLayoutRes(
                        R.layout.cusom_time_calder, LunarCalendarLayoutListener(this@AddArchiveActivity)
                    )
                    .build()
            pvLunarTime.show()
            // Runs after show, so the helper receives the picker that is already displayed.
            LunarPickerHelper.postFixYearAdapter(pvLunarTime)
        }
        binding.rlBornAddress.setOnFastClickListener {
            initAddress()
            // An empty row opens at a fixed default province, city and district. Otherwise the
            // row's text, written as province-city-county by the listener below, is split on "-"
            // back into three parts: "A-B-C" gives A, B and C.
            if (binding.tvBornAddress.text.isNullOrEmpty()) {
                picker?.setDefaultValue("黑龙江省", "哈尔滨市", "道里区")
            } else {

                val address = binding.tvBornAddress.text.toString().split("-")
                picker?.setDefaultValue(address[0], address[1], address[2])
            }
            // A null province or city name is concatenated as the text null. The county's code
            // becomes areaBornCode and is sent on submit.
            picker?.setOnAddressPickedListener { province, city, county ->
                // 不显示省市县某一级时，其对应字段的返回值将为null
                val pro = province?.name
                val ci = city?.name
                val cou = county.name
                areaBornCode = county.code
                //返回地址
                binding.tvBornAddress.setText(pro + "-" + ci + "-" + cou)
            }
            // While the wheels scroll, the three current items are joined without separators and
            // written to the title view.
            picker?.wheelLayout?.setOnLinkageSelectedListener { index0, index1, index2 ->
                picker?.titleView?.let {
                    val province =
                        picker?.provinceWheelView?.formatItem(index0)
                    val city =
                        picker?.cityWheelView?.formatItem(index1)
                    val county =
                        picker?.countyWheelView?.formatItem(index2)
                    val text = String.format(
                        "%s%s%s",
                        province,
                        city,
                        county
                    )
                    it.text = text
                }
            }
            picker?.show()


        }

        // Same flow as the birthplace row, but it writes tvNowAddress and areaNowCode.
        binding.rlNowAddress.setOnFastClickListener {
            initAddress()
            if (binding.tvNowAddress.text.isNullOrEmpty()) {
                picker?.setDefaultValue("黑龙江省", "哈尔滨市", "道里区")
            } else {

                val address = binding.tvNowAddress.text.toString().split("-")
                picker?.setDefaultValue(address[0], address[1], address[2])
            }
            picker?.setOnAddressPickedListener { province, city, county ->
                // 不显示省市县某一级时，其对应字段的返回值将为null
                val pro = province?.name
                val ci = city?.name
                val cou = county.name
                areaNowCode = county.code
                //返回地址
                binding.tvNowAddress.setText(pro + "-" + ci + "-" + cou)
            }
            picker?.wheelLayout?.setOnLinkageSelectedListener { index0, index1, index2 ->
                picker?.titleView?.let {
                    val province =
                        picker?.provinceWheelView?.formatItem(index0)
                    val city =
                        picker?.cityWheelView?.formatItem(index1)
                    val county =
                        picker?.countyWheelView?.formatItem(index2)
                    val text = String.format(
                        "%s%s%s",
                        province,
                        city,
                        county
                    )
                    it.text = text
                }
            }
            picker?.show()
        }
        // Checks name, relation, sex, birthday, birthplace and residence in that order. A toast is
        // shown for the first blank one and submission stops there. From the guide, the sync box
        // must also be ticked.
        binding.tvSureAdd.setOnFastClickListener {
            if (binding.etName.text.toString().isBlank()) {
                "请输入用户名".showToast()
                return@setOnFastClickListener
            }
            if (binding.tvRelation.text.toString().isBlank()) {
                "请选择关系".showToast()
                return@setOnFastClickListener
            }

            if (binding.tvSelectSex.text.toString().isBlank()) {
                "请选择性别".showToast()
                return@setOnFastClickListener
            }
            if (binding.tvTime.text.toString().isBlank()) {
                "请选择生日".showToast()
                return@setOnFastClickListener
            }
            if (binding.tvBornAddress.text.toString().isBlank()) {
                "请选择出生地".showToast()
                return@setOnFastClickListener
            }
            if (binding.tvNowAddress.text.toString().isBlank()) {
                "请选择现居地点".showToast()
                return@setOnFastClickListener
            }
            if (sourceFromGuide && !binding.cbAgree.isChecked) {
                "请勾选同步完善个人设置".showToast()
                return@setOnFastClickListener
            }

            // The loading dialog opened here is closed by the addArchive trailing block, the
            // upload failure branch, or the addArchiveLiveData observer.
            LoadingDialogManager.show()
            val path = this@AddArchiveActivity.headUrl
            // With no image, headUrl is sent unchanged. The last argument is the sync box state
            // only while its row is visible, which initView arranges only from the guide;
            // otherwise it is false.
            if (path.isNullOrBlank()) {

                mViewModel.addArchive(
                    this@AddArchiveActivity.headUrl,
                    selectSex!!,
                    binding.tvTime.text.toString(),
                    binding.etName.text.toString(),
                    relationType!!,
                    binding.tvBornAddress.text.toString(),
                    binding.tvNowAddress.text.toString(),
                    areaBornCode,
                    areaNowCode,
                    if (binding.llSynSelf.visibility == android.view.View.VISIBLE) binding.cbAgree.isChecked else false
                ) {
                    LoadingDialogManager.dismissLater()
                }
            } else if (path.startsWith("http")) {

                // A path starting with http is sent without uploading, as after a gallery pick
                // whose upload already succeeded.
                mViewModel.addArchive(
                    path,
                    selectSex!!,
                    binding.tvTime.text.toString(),
                    binding.etName.text.toString(),
                    relationType!!,
                    binding.tvBornAddress.text.toString(),
                    binding.tvNowAddress.text.toString(),
                    areaBornCode,
                    areaNowCode,
                    if (binding.llSynSelf.visibility == android.view.View.VISIBLE) binding.cbAgree.isChecked else false
                ) {
                    LoadingDialogManager.dismissLater()
                }
            } else {
                // Any other path is a local file, as left by the camera branch in
                // onActivityResult. It is uploaded first and the returned download path is
                // submitted. On failure a toast is shown, the dialog closes and nothing is
                // submitted.
                OssClientUtils.instance
                    .upload(OssNameEnum.IMAGEVIEW, path) { success, downloadPath ->
                        if (!success) {
                            "图片上传失败".showToast()
                            LoadingDialogManager.dismissLater()
                            return@upload
                        } else {


                            mViewModel.addArchive(
                                downloadPath,
                                selectSex!!,
                                binding.tvTime.text.toString(),
                                binding.etName.text.toString(),
                                relationType!!,
                                binding.tvBornAddress.text.toString(),
                                binding.tvNowAddress.text.toString(),
                                areaBornCode,
                                areaNowCode,
                                if (binding.llSynSelf.visibility == android.view.View.VISIBLE) binding.cbAgree.isChecked else false
                            ) {
                                LoadingDialogManager.dismissLater()
                            }
                        }
                    }

            }


        }

        // Maps the picked name to the sex code: 男 gives "0" and 女 gives "1". Any other name leaves
        // selectSex unchanged, though the name is still shown.
        binding.rlSex.setOnFastClickListener {
            val picker = SexPicker(this@AddArchiveActivity)
            picker.wheelView.setCyclicEnabled(false) // 关闭循环滚动
            // Opens at 女 on every tap, whatever was picked before.
            picker.setDefaultValue("女") // 设置默认选中项文本
            picker.setOnOptionPickedListener { position, item ->
                val sex = item as SexEntity
                if (sex.name == "男") {
                    selectSex = "0"
                } else if (sex.name == "女") {
                    selectSex = "1"
                }
                binding.tvSelectSex.text = sex.name
            }
            // While scrolling, the current item's text is written to the title view.
            picker.wheelLayout.setOnOptionSelectedListener { index, item ->
                // 滚动选中项时更新标题
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            picker.show()
        }
        binding.rlHead.setOnFastClickListener {
            showSelectBottomDialog()
        }

    }

    override fun initView() {
        // Guide mode presets the relation to self with value "0", shows the sync row and removes
        // the relation row's compound drawables.
        sourceFromGuide = intent.getBooleanExtra(StorageKeys.guideArchive, false)
        if (sourceFromGuide) {
            binding.tvRelation.text = "自己"
            relationType = "0"
            binding.llSynSelf.visibility = android.view.View.VISIBLE
            binding.tvRelation.setCompoundDrawables(null, null, null, null)
        }
    }

    override fun initViewModelClass(): Class<AddArchiveActivityViewModel> {
        return AddArchiveActivityViewModel::class.java
    }

    override fun onCreated(savedInstanceState: Bundle?) {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful camera capture. The image is the result's data URI; if that is
        // absent, the thumbnail bitmap in extras under data is inserted into MediaStore. If the
        // insert returns null, the whole method returns with nothing changed.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            data?.let {
                // 从Intent中获取Uri
                val notifiImageUrl =
                    if (it.data != null) it.data!! else {
                        Uri.parse(
                            MediaStore.Images.Media.insertImage(
                                contentResolver,
                                it.extras!!.get("data") as Bitmap,
                                null,
                                null
                            ) ?: return
                        )
                    }
                // The URI becomes a file path and is compressed. The compressed path, or the
                // original when compression yields null, becomes headUrl and is shown; uploading
                // waits until submit.
                var data = OssClientUtils.instance.getPathFromUri(this, notifiImageUrl)

                ImageCompressor.compress(this, data) { path1 ->
                    var path: String
                    path = path1 ?: data
                    headUrl = path

                    binding.ivHead.loadImage(path)

                }


            }
        }
    }

    /**
     * Offers camera or gallery. Camera results arrive through onActivityResult as local paths.
     * Gallery picks are compressed and uploaded at once, so headUrl then holds the returned
     * download path.
     */
    private fun showSelectBottomDialog() {
        val dialog = PhotoSelectDialog(this)
        dialog.setListener(object : PhotoSelectDialog.OnPhotoSelectListener {
            override fun onCameraSelected() {
                // 处理拍照
                // 检查权限
                if (PermissionUtils.hasPermission(this@AddArchiveActivity, Manifest.permission.CAMERA)) {
                    // 直接打开相机
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    startActivityForResult(intent, REQUEST_CODE_CAMERA)
                } else {
                    // Without camera permission, a confirm dialog asks first. On confirm the
                    // permission is requested: if granted the camera opens, otherwise the app's
                    // permission settings open.
                    XPopup.Builder(this@AddArchiveActivity).asCustom(
                        CommonDialog(
                            this@AddArchiveActivity,
                            "权限申请",
                            "扫描二维码或拍照上传需使用相机。授权后即可启用相关功能，是否打开？",
                            confirmText = "打开",
                            onConfirm = {
                                // 请求相机权限
                                PermissionUtils.requestPermission(this@AddArchiveActivity, Manifest.permission.CAMERA) { permissions, allGranted ->
                                    if (allGranted) {
                                        // 打开相机
                                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                        startActivityForResult(intent, REQUEST_CODE_CAMERA)
                                    } else {
                                        // 用户拒绝权限，跳转系统设置
                                        PermissionUtils.openPermissionSettings(this@AddArchiveActivity, Manifest.permission.CAMERA)
                                    }
                                }
                            }
                        )
                    ).show()
                }
            }

            override fun onPhotoSelected() {
                // 处理相册
                // 检查权限
                val storagePermission = Manifest.permission.MANAGE_EXTERNAL_STORAGE

                // 检查存储权限
                if (PermissionUtils.hasPermission(this@AddArchiveActivity, storagePermission)) {
                    PictureSelector.create(this@AddArchiveActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                if (!result.isNullOrEmpty()) {
                                    // Only the first pick is used. Its real path is compressed,
                                    // and a null result falls back to the uncompressed path.
                                    ImageCompressor.compress(this@AddArchiveActivity, result.first().realPath) { path1 ->
                                        val uploadPath = path1 ?: result.first().realPath
                                        OssClientUtils.instance.upload(
                                            OssNameEnum.IMAGEVIEW,
                                            uploadPath
                                        ) { success, downloadPath ->
                                            LoadingDialogManager.dismissLater()
                                            // On success the download path is stored in headUrl
                                            // and shown. On failure headUrl keeps its previous
                                            // value.
                                            if (!success) {
                                                "图片上传失败".showToast()
                                                LoadingDialogManager.dismissLater()
                                                return@upload
                                            }
                                            headUrl = downloadPath
                                            binding.ivHead.loadImage(downloadPath)
                                        }
                                    }
                                }
                            }

                            // Cancelling the gallery leaves the head image unchanged.
                            override fun onCancel() {
                            }
                        })
                } else {
                    // Same prompt as the camera. A grant opens the same picker flow; a refusal
                    // passes the denied permissions to setPermissionDescriptions.
                    XPopup.Builder(this@AddArchiveActivity).asCustom(
                        CommonDialog(
                            this@AddArchiveActivity,
                            "权限申请",
                            "为了保存推广海报等图片文件，请允许存储权限，您可随时在系统设置用关闭，是否打开？",
                            confirmText = "打开",
                            onConfirm = {
                                PermissionUtils.requestPermission(this@AddArchiveActivity, storagePermission) { permissions, allGranted ->
                                    if (allGranted) {
                                        PictureSelector.create(this@AddArchiveActivity)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideImageLoader.getInstance())
                                            .setMaxSelectNum(1)
                                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                                    if (!result.isNullOrEmpty()) {
                                                        ImageCompressor.compress(this@AddArchiveActivity, result.first().realPath) { path1 ->
                                                            val uploadPath = path1 ?: result.first().realPath
                                                            OssClientUtils.instance.upload(
                                                                OssNameEnum.IMAGEVIEW,
                                                                uploadPath
                                                            ) { success, downloadPath ->
                                                                LoadingDialogManager.dismissLater()
                                                                if (!success) {
                                                                    "图片上传失败".showToast()
                                                                    LoadingDialogManager.dismissLater()
                                                                    return@upload
                                                                }
                                                                headUrl = downloadPath
                                                                binding.ivHead.loadImage(downloadPath)
                                                            }
                                                        }
                                                    }
                                                }

                                                override fun onCancel() {
                                                }
                                            })
                                    } else {
                                        PermissionUtils.setPermissionDescriptions(this@AddArchiveActivity, permissions)
                                    }
                                }
                            }
                        )
                    ).show()
                }
            }
        })
        // The choice is handled by the listener set above, once the user taps an option.
        dialog.show()



    }


}
