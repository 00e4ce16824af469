/*
 * Loads one archive record by the id passed in the intent, fills the edit form from it, and lets
 * the user change the relation, sex, birthday (solar or lunar wheel), birth and current addresses,
 * and avatar before saving through the view model. Picker callbacks write straight into the loaded
 * record held in beanData, while the chosen relation value, area codes and avatar location are
 * kept in separate fields and passed to updateInfo beside it. The avatar location in headUrl may
 * be a remote URL or a local file path, and the save step picks one of three paths from that. A
 * successful save emits archiveBeanLiveData, which closes the screen.
 */
package com.alvonix.lib_app.person

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.core.GlideImageLoader
import app.core.ImageCompressor
import app.core.LunarPickerHelper
import app.photo.dialog.PhotoSelectDialog
import app.util.observeNewValues
import app.util.DateUtils
import app.util.LoadingDialogManager
import app.util.PermissionUtils
import app.util.loadImage
import app.util.setOnFastClickListener
import app.util.showToast
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.lib_common.base.BaseVMActivity
import com.example.lib_common.dialog.CommonDialog
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.SexPicker
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.github.gzuliyujiang.wheelpicker.entity.SexEntity
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.luck.picture.lib.entity.LocalMedia
import com.alvonix.lib_app.R
import com.alvonix.lib_app.databinding.ActivityEditByh5AchiveBinding
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail
import com.alvonix.lib_app.utils.OssClientUtils
import com.alvonix.lib_app.utils.OssNameEnum
import relation.ArchiveRelationDialog
import java.util.Calendar
import java.util.Date

class EditByH5ArchiveActivity : BaseVMActivity<ActivityEditByh5AchiveBinding, EditByH5ArchiveViewModel>() {
    /**
     * Assigned only when the birthday row is clicked; BirthdayTimeSelectListener dismisses it, so
     * that listener must only fire from a picker built by that click.
     */
    private lateinit var pvTime: TimePickerView
    private lateinit var pvLunarTime: TimePickerView
    /**
     * The relation's dictValue from the relation dialog; stays empty until the user picks one and
     * is passed to updateInfo beside beanData.
     */
    var relationValue = ""
    /**
     * Starts as the server avatar, becomes an uploaded URL after a gallery pick or a local
     * compressed file path after a camera shot; save compares it with beanData.avatar to decide
     * whether to upload.
     */
    var headUrl: String? = null
    var archiveId: String? = null
    /**
     * County code from the birth-address picker; it stays empty unless the user picks an address
     * on this screen, and is sent as is on save.
     */
    var areaBornCode: String = ""
    var areaNowCode: String = ""
    /**
     * The loaded record; pickers change its fields in place, and each write is a null-safe call
     * that does nothing until the record has arrived.
     */
    var beanData: ArchiveBeanDetail? = null
    /**
     * Shared starting date for both time pickers; set from the loaded birthday and from every
     * selection, so reopening either picker lands on the last chosen time.
     */
    var selectData: Calendar = Calendar.getInstance()
    /**
     * Rebuilt by initAddress on each address-row click, so listeners from the birth row never stay
     * attached when the current-address row opens.
     */
    var picker: AddressPicker? = null

    override fun initViewModelClass(): Class<EditByH5ArchiveViewModel> =
        EditByH5ArchiveViewModel::class.java

    override fun initData() {
        // Observers are bound to this activity's lifecycle and removed when it is destroyed.
        mViewModel.infoByIdLiveData.observe(this) {
            // Keeps the record so later picker edits and the save call work on this same object.
            beanData = it
            binding.etName.setText(it?.nickname)
            binding.tvRelation.setText(it?.relationship)
            binding.tvRelation.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
            binding.ivHead.loadImage(it?.avatar)
            headUrl = it?.avatar
            // Gender codes map "0" to 男 and "1" to 女; any other value leaves the sex label with
            // its default text and color.
            if (it?.gender == "0") {
                binding.tvSex.setText("男")
                binding.tvSex.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
            } else if (it?.gender == "1") {
                binding.tvSex.setText("女")
                binding.tvSex.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
            }

            binding.tvTime.setText(it?.birthday)
            // The birthday string is parsed at minute precision; the one parsed Date seeds
            // selectData and gives the lunar label, so both labels describe the same moment.
            it?.birthday?.let { birthday ->
                selectData.time = DateUtils.parseDateTimeMinute(birthday)
                binding.tvLunarTime.setText(DateUtils.toLunarDateString(DateUtils.parseDateTimeMinute(birthday)))
            }
            binding.tvTime.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
            binding.tvBornAddress.setText(it?.birthPlaceName)
            binding.tvBornAddress.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
            binding.tvNowAddress.setText(it?.currentPlaceName)

            binding.tvNowAddress.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
        }
        // A relation list already held belongs to an earlier screen and does not reopen the picker.
        mViewModel.relationLiveData.observeNewValues(this) {
            // An empty relation list shows nothing, and the user gets no feedback.
            if (it.list.size > 0) {

                // A new dialog is built for each emission, so each click on the relation row opens
                // a fresh one.
                val dialog = ArchiveRelationDialog(this,
                    it)
                if (!dialog.isShowing) {
                    dialog.show()
                }
                // A pick updates the label, beanData.relationship (the label text) and
                // relationValue (the dict value); both travel to updateInfo.
                dialog.setOnRelationSelected {
                    binding.tvRelation.setText(it.dictLabel)
                    binding.tvRelation.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
                    beanData?.relationship=it.dictLabel
                    relationValue = it.dictValue
                }
            }
        }
        // The emitted value is ignored; any emission counts as a finished save and closes the
        // screen.
        mViewModel.archiveBeanLiveData.observe(this) {
           finish()
        }
    }

    override fun initListener() {
        // Only requests the list; the dialog opens later from the relationLiveData observer.
        binding.rlRelation.setOnFastClickListener {
            mViewModel.getRelationList()
        }
        binding.rlTime.setOnFastClickListener {
                // The flags show year, month, day, hour and minute and hide seconds, which matches
                // the minute-precision format used to store the birthday.
                pvTime = TimePickerBuilder(this@EditByH5ArchiveActivity,
                    BirthdayTimeSelectListener(this@EditByH5ArchiveActivity))
                    .setType(booleanArrayOf(true, true, true, true, true, false)) // 确定显示的日期、时间
                    .setDate(selectData)
                    .setLayoutRes(R.layout.cusom_calder) { v ->
                        // 自定义布局中的控件初始化

                        val tvCalendar = v.findViewById<TextView>(R.id.tvCalendar)
                        val viewCalendar = v.findViewById<View>(R.id.viewCalendar)
                        val tvCalendarChinese = v.findViewById<TextView>(R.id.tvCalendarChinese)
                        val viewCalendarChinese = v.findViewById<View>(R.id.viewCalendarChinese)
                        val tvSure = v.findViewById<TextView>(R.id.tvSure)
                        val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
                        // 初始化按钮点击事件
                        tvSure.setOnFastClickListener {
                            // returnData makes the picker call
                            // BirthdayTimeSelectListener.onTimeSelect, which also dismisses
                            // pvTime, so the dismiss here runs a second time.
                            pvTime.returnData() // 确认选择
                            pvTime.dismiss()
                        }

                        tvCancel.setOnFastClickListener {
                            pvTime.dismiss()
                        }
                        // 设置阳历和阴历的切换
                        tvCalendar.setOnFastClickListener {
                            viewCalendar.visibility = View.VISIBLE
                            viewCalendarChinese.visibility = View.GONE
                            // Only the wheel display changes; the selected Date still reaches the
                            // same listener, so stored values stay solar dates either way.
                            pvTime.setLunarCalendar(false) // 切换为阳历
                        }

                        tvCalendarChinese.setOnFastClickListener {
                            viewCalendarChinese.visibility = View.VISIBLE
                            viewCalendar.visibility = View.GONE
                            pvTime.setLunarCalendar(true) // 切换为阴历
                        }
                    }
                    .build()


            pvTime.show()


        }
        // Same layout pattern as the solar picker, but it opens in lunar mode and reports through
        // LunarBirthdayTimeSelectListener.
        binding.rlLunarTime.setOnFastClickListener {
            pvLunarTime = TimePickerBuilder(this@EditByH5ArchiveActivity,
                LunarBirthdayTimeSelectListener(this@EditByH5ArchiveActivity))
                .setLunarCalendar(true)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(selectData)
                .setLayoutRes(R.layout.cusom_time_calder) { v ->
                    // 自定义布局中的控件初始化

                    val tvCalendar = v.findViewById<TextView>(R.id.tvCalendar)
                    val viewCalendar = v.findViewById<View>(R.id.viewCalendar)
                    val tvCalendarChinese = v.findViewById<TextView>(R.id.tvCalendarChinese)
                    val viewCalendarChinese = v.findViewById<View>(R.id.viewCalendarChinese)
                    val tvSure = v.findViewById<TextView>(R.id.tvSure)
                    val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
                    // 初始化按钮点击事件
                    tvSure.setOnFastClickListener {
                        pvLunarTime.returnData() // 确认选择
                        pvLunarTime.dismiss()
                    }

                    tvCancel.setOnFastClickListener {
                        pvLunarTime.dismiss()
                    }
                    // 设置阳历和阴历的切换
                    tvCalendar.setOnFastClickListener {
                        viewCalendar.visibility = View.VISIBLE
                        viewCalendarChinese.visibility = View.GONE
                        pvLunarTime.setLunarCalendar(false) // 切换为阳历
                    }

                    tvCalendarChinese.setOnFastClickListener {
                        viewCalendarChinese.visibility = View.VISIBLE
                        viewCalendar.visibility = View.GONE
                        pvLunarTime.setLunarCalendar(true) // 切换为阴历
                    }
                }
                .build()
            pvLunarTime.show()
            // Called after show(), on the picker that is already displayed.
            LunarPickerHelper.postFixYearAdapter(pvLunarTime)
        }
        binding.rlBornAddress.setOnFastClickListener {
            // A fresh picker each time, so the birth-address listener below is the only one
            // attached.
            initAddress()
            if (binding.tvBornAddress.text?.isNotEmpty() == true) {
                // Relies on the "province-city-county" text that the pick listener writes, e.g.
                // "P-C-D" splits into ["P", "C", "D"] and preselects those three wheels.
                val toString = binding.tvBornAddress.text.toString().split("-")
                picker?.setDefaultValue(toString[0], toString[1], toString[2])
            } else {
                // With no address yet, the wheels open on a fixed default province, city and
                // county.
                picker?.setDefaultValue("黑龙江省", "哈尔滨市", "道里区")
            }

            // Only the county code is kept; the display name joins the three names with "-" so a
            // later click can split it back into wheel defaults.
            picker?.setOnAddressPickedListener { province: ProvinceEntity?, city: CityEntity?, county: CountyEntity ->

                areaBornCode = county.code

                binding.tvBornAddress.setText("${province?.name}-${city?.name}-${county.name}")
                binding.tvBornAddress.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))

                beanData?.birthPlaceName = "${province?.name}-${city?.name}-${county.name}"
            }

            // While scrolling, the title shows the three current wheel items joined without
            // separators.
            picker?.wheelLayout?.setOnLinkageSelectedListener { first, second, third ->
                picker?.titleView?.text = String.format("%s%s%s",
                    picker?.provinceWheelView?.formatItem(first),
                    picker?.cityWheelView?.formatItem(second),
                    picker?.countyWheelView?.formatItem(third))
            }
            picker?.show()
        }
        binding.rlNowAddress.setOnFastClickListener {
            // Same flow as the birth row, but results go to areaNowCode and
            // beanData.currentPlaceName.
            initAddress()

            if (binding.tvNowAddress.text?.isNotEmpty() == true) {
                val toString = binding.tvNowAddress.text.toString().split("-")
                picker?.setDefaultValue(toString[0], toString[1], toString[2])
            } else {
                picker?.setDefaultValue("黑龙江省", "哈尔滨市", "道里区")
            }

            picker?.setOnAddressPickedListener { province: ProvinceEntity?, city: CityEntity?, county: CountyEntity ->
                areaNowCode = county.code
                binding.tvNowAddress.setText("${province?.name}-${city?.name}-${county.name}")
                binding.tvNowAddress.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
                beanData?.currentPlaceName = "${province?.name}-${city?.name}-${county.name}"
            }
            picker?.wheelLayout?.setOnLinkageSelectedListener { first, second, third ->
                picker?.titleView?.text = String.format("%s%s%s",
                    picker?.provinceWheelView?.formatItem(first),
                    picker?.cityWheelView?.formatItem(second),
                    picker?.countyWheelView?.formatItem(third))
            }
            picker?.show()
        }
        binding.rlSex.setOnFastClickListener {
            // The wheel opens on 女 every time, whatever the current label says.
            val dialog = SexPicker(this@EditByH5ArchiveActivity)
            dialog.wheelView.setCyclicEnabled(false)
            dialog.setDefaultValue("女")
            dialog.setOnOptionPickedListener { index: Int, item: Any? ->
                val data = item as SexEntity
               // Maps the picked name back to the record codes, the reverse of the mapping used
               // when loading.
               when(data.name) {
                   "男" ->beanData?.gender="0"
                   "女" ->beanData?.gender="1"
               }
                binding.tvSex.text = data.name
                binding.tvSex.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
            }
            // Keeps the title in step with the wheel while it scrolls.
            dialog.wheelLayout.setOnOptionSelectedListener { index: Int, item: Any? ->
                dialog.titleView.setText(dialog.wheelView.formatItem(index))
            }
            dialog.show()
        }
        binding.tvSureChange.setOnFastClickListener {
            // TextUtils.equals also treats two nulls as equal; an unchanged avatar is sent as
            // null, and name, relation and area codes are sent every time.
            if (TextUtils.equals(headUrl, beanData?.avatar)) {//没有变化
                mViewModel.updateInfo(beanData,
                    null,
                    relationValue,
                    binding.etName.text.toString(),
                    areaBornCode,
                    areaNowCode)
            } else {
                // A gallery pick is uploaded at once, so its URL is sent directly; anything else
                // here is a local path from the camera flow.
                if (headUrl!!.startsWith("http")) {//说明是http 之前已经上传过了
                    mViewModel.updateInfo(beanData,
                        headUrl,
                        relationValue,
                        binding.etName.text.toString(),
                        areaBornCode,
                        areaNowCode)
                } else {
                    // The camera image is uploaded only now; if the upload flag is false a toast
                    // appears and no save request is sent.
                    OssClientUtils.instance
                        .upload(OssNameEnum.IMAGEVIEW, headUrl!!) { tag, url ->
                            if (!tag) {
                                "图片上传失败".showToast()
                                return@upload
                            }
                            mViewModel.updateInfo(beanData,
                                url,
                                relationValue,
                                binding.etName.text.toString(),
                                areaBornCode,
                                areaNowCode)
                        }

                }


            }
        }
        binding.rlHead.setOnFastClickListener {
            showSelectBottomDialog()
        }
    }

    override fun initView() {

        // Uses archiveId, which onCreated reads from the intent extra.
        mViewModel.getInfoById(archiveId)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // Returns null when the extra is absent.
        archiveId = intent.getStringExtra("archiveId")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            data?.let {
                // A returned data Uri is used first; otherwise the thumbnail Bitmap from the
                // "data" extra is written to MediaStore to get one, and a null insert result
                // returns with the avatar unchanged.
                val uri = if (data.data != null) data.data else {

                    val bitmap = data.extras!!.get("data") as Bitmap?
                    Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null) ?: return)
                }
                // Resolves the content Uri to a file path so the compressor and the later upload
                // get a plain path.
                val filePath = OssClientUtils.instance.getPathFromUri(this@EditByH5ArchiveActivity, uri!!)

                // 压缩图片
                ImageCompressor.compress(this@EditByH5ArchiveActivity, filePath) {
                    // The compressed path, or the original path when compression returns null;
                    // this stays local until the save button uploads it.
                    headUrl = it ?: filePath

                    binding.ivHead.loadImage(headUrl)
                }
            }
        }
    }

    /**
     * A nested class holding an explicit activity reference; it writes the chosen time to
     * selectData, both labels and beanData.birthday in the same minute format used when loading.
     */
    class BirthdayTimeSelectListener(private val activity: EditByH5ArchiveActivity) :
        OnTimeSelectListener {
        override fun onTimeSelect(date: Date, v: View?) {

            activity.selectData.time = date
            activity.binding.tvTime.setText(DateUtils.formatDateTimeMinute(date))
            activity.beanData?.birthday = DateUtils.formatDateTimeMinute(date)
            // The lunar label is derived from the same Date, so solar and lunar labels always
            // agree after a pick.
            activity.binding.tvLunarTime.setText(DateUtils.toLunarDateString(date))
            activity.pvTime.dismiss()
        }
    }

    /**
     * Behaves exactly like BirthdayTimeSelectListener except that it dismisses the lunar picker.
     */
    class LunarBirthdayTimeSelectListener(private val activity: EditByH5ArchiveActivity) :
        OnTimeSelectListener {
        override fun onTimeSelect(date: Date, v: View?) {
            activity.selectData.time = date
            activity.binding.tvTime.setText(DateUtils.formatDateTimeMinute(date))
            activity.beanData?.birthday = DateUtils.formatDateTimeMinute(date)
            activity.binding.tvLunarTime.setText(DateUtils.toLunarDateString(date))
            activity.pvLunarTime.dismiss()
        }
    }

    /**
     * Gallery result handler: only the first item is used (the selector allows one), it is
     * compressed, then uploaded right away, so headUrl ends up holding the returned url.
     */
    class PhotoSelectCallback(val activity: EditByH5ArchiveActivity) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            if (result.isNullOrEmpty()) {
                return
            }
            val path = result.first().realPath

            // 压缩图片
            ImageCompressor.compress(activity, path) {
                OssClientUtils.instance
                    .upload(OssNameEnum.IMAGEVIEW, it ?: result.first().realPath) { tag, url ->
                        LoadingDialogManager.dismiss()
                        if (!tag) {
                            "图片上传失败".showToast()
                            return@upload
                        }
                        // The uploaded url replaces any earlier avatar value and is shown at once;
                        // save then compares it with beanData.avatar.
                        activity.headUrl = url
                        activity.binding.ivHead.loadImage(activity.headUrl)
                    }

            }
        }

        /**
         * Cancelling leaves headUrl and the shown avatar unchanged.
         */
        override fun onCancel() {

        }
    }

    /**
     * Same behavior as PhotoSelectCallback, used when the gallery opens after a storage permission
     * grant.
     */
    class PhotoSelectCallbackFromPermission(val activity: EditByH5ArchiveActivity) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            if (result.isNullOrEmpty()) {
                return
            }
            val path = result.first().realPath
            // 压缩图片
            ImageCompressor.compress(activity, path) {
                OssClientUtils.instance
                    .upload(OssNameEnum.IMAGEVIEW, it ?: result.first().realPath) { tag, url ->
                        LoadingDialogManager.dismiss()
                        if (!tag) {
                            "图片上传失败".showToast()
                            return@upload
                        }
                        activity.headUrl = url
                        activity.binding.ivHead.loadImage(activity.headUrl)
                    }
            }
        }

        override fun onCancel() {

        }
    }


    /**
     * Both choices check a permission first; when it is missing, an explanation dialog runs first
     * and the system request starts only after the user confirms.
     */
    private fun showSelectBottomDialog() {


        val dialog = PhotoSelectDialog(this)
        dialog.setListener(object : PhotoSelectDialog.OnPhotoSelectListener {
            override fun onCameraSelected() {
                if (PermissionUtils.hasPermission(this@EditByH5ArchiveActivity,
                        Manifest.permission.CAMERA)) {
                    startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA)
                } else {
                    XPopup.Builder(this@EditByH5ArchiveActivity).asCustom(
                        CommonDialog(this@EditByH5ArchiveActivity,
                            "权限申请",
                            "扫描二维码或拍照上传需使用相机。授权后即可启用相关功能，是否打开？",
                            "打开",
                            onConfirm = {
                                requestCameraPermission(this@EditByH5ArchiveActivity)
                            })).show()
                }
            }

            // The result arrives in the callback and goes to onCameraPermissionResult.
            private fun requestCameraPermission(activity: EditByH5ArchiveActivity) {
                PermissionUtils.requestPermission(activity,
                    Manifest.permission.CAMERA) { requestPermission, granted ->
                    onCameraPermissionResult(activity, requestPermission, granted)
                }
            }

            private fun onCameraPermissionResult(
                activity: EditByH5ArchiveActivity,
                requestPermission: MutableList<String>,
                granted: Boolean,
            ) {
                // On grant the capture starts straight away; on denial the denied permission list
                // goes to setPermissionDescriptions.
                if (granted) {
                    activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                        REQUEST_CODE_CAMERA)
                } else {
                    PermissionUtils.setPermissionDescriptions(activity,
                        requestPermission)
                }
            }

            override fun onPhotoSelected() {
                // The gallery is gated on the permission string
                // "android.permission.MANAGE_EXTERNAL_STORAGE", not on the camera permission.
                if (PermissionUtils.hasPermission(this@EditByH5ArchiveActivity,
                        "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    PictureSelector.create(this@EditByH5ArchiveActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1)
                        .forResult(PhotoSelectCallback(this@EditByH5ArchiveActivity))

                } else {
                    XPopup.Builder(this@EditByH5ArchiveActivity).asCustom(
                        CommonDialog(this@EditByH5ArchiveActivity,
                            "权限申请",
                            "为了保存推广海报等图片文件，请允许存储权限，您可随时在系统设置用关闭，是否打开？",
                            "打开",
                            onConfirm = {
                                requestStoragePermission(this@EditByH5ArchiveActivity)
                            })).show()
                }
            }

            // Same request pattern as the camera path, with the storage permission string.
            private fun requestStoragePermission(activity: EditByH5ArchiveActivity) {
                PermissionUtils.requestPermission(activity,
                    "android.permission.MANAGE_EXTERNAL_STORAGE") { requestPermission, granted ->
                    onStoragePermissionResult(activity, requestPermission, granted)
                }
            }

            private fun onStoragePermissionResult(
                activity: EditByH5ArchiveActivity,
                requestPermission: MutableList<String>,
                granted: Boolean,
            ) {
                // On grant it opens the same one-image gallery, but with
                // PhotoSelectCallbackFromPermission; denial is handled as in the camera path.
                if (granted) {
                    PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1)
                        .forResult(PhotoSelectCallbackFromPermission((activity)))
                } else {
                    PermissionUtils.setPermissionDescriptions(activity,
                        requestPermission)
                }
            }


        })
        dialog.show()
    }

    //地址选择器
    fun initAddress() {
        // Replaces any previous picker, dropping its listeners.
        picker = AddressPicker(this)

        // Reads the "city.json" asset, expected to nest provinces (code, name, city), cities
        // (code, name, area) and counties (code, name) under those keys.
        picker!!.setAddressMode("city.json", 0, AddressJsonParser.Builder() // 显示省市区三级联动
            .provinceCodeField("code") // 省份代号的JSON键名
            .provinceNameField("name") // 省份名称的JSON键名
            .provinceChildField("city") // 城市列表的JSON键名
            .cityCodeField("code") // 城市代号的JSON键名
            .cityNameField("name") // 城市名称的JSON键名
            .cityChildField("area") // 区县数据的JSON键名
            .countyCodeField("code") // 区县代号的JSON键名
            .countyNameField("name") // 区县名称的JSON键名
            .build())
    }

}
