/*
 * Edits an existing archive record passed in through the intent. The screen fills its fields from
 * that record and lets the user change the relation, birthday (solar or lunar picker), birth
 * place, current place, gender and avatar. Each picker writes its choice both to the views and
 * into beanData, while the relation value and place codes are kept in separate fields that go to
 * updateInfo alongside beanData. An avatar change comes from the camera or the gallery and is
 * compressed; it is uploaded to OSS either when picked or at save time, depending on headUrl. When
 * the view model publishes the saved archive, an ArchiveSavedEvent carries it back with the
 * original position, and the screen closes.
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
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.lib_common.base.BaseVMActivity
import com.example.lib_common.dialog.CommonDialog
import androidx.core.content.ContextCompat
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
import com.alvonix.lib_app.databinding.ActivityChangeAchiveBinding
import com.alvonix.lib_app.eventbus.ArchiveSavedEvent
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail
import com.alvonix.lib_app.utils.OssClientUtils
import com.alvonix.lib_app.utils.OssNameEnum
import app.util.observeNewValues
import app.util.DateUtils
import app.util.LoadingDialogManager
import app.util.PermissionUtils
import app.util.StorageKeys
import app.util.loadImage
import app.util.setOnFastClickListener
import app.util.showToast
import app.photo.dialog.PhotoSelectDialog
import app.core.ImageCompressor
import app.core.GlideImageLoader
import app.core.LunarPickerHelper
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import relation.ArchiveRelationDialog

/**
 * Nested listener classes hold a reference to this activity and write straight to its public
 * fields and binding, which is why those members are not private.
 */
class ChangeArchiveActivity : BaseVMActivity<ActivityChangeAchiveBinding, ChangeArchiveActivityViewModel>() {
    /**
     * The record being edited. It is set once in initData and changed in place by each picker, so
     * updateInfo receives the edited object.
     */
    var beanData: ArchiveBeanDetail? = null
    /**
     * Current avatar path; it starts equal to beanData.avatar. A camera shot replaces it with a
     * local compressed file path, and a gallery pick replaces it with the path returned by the OSS
     * upload. Save compares it with beanData.avatar to decide whether the avatar changed.
     */
    var headUrl: String? = null
    /**
     * Address picker shared by both place rows. initAddress replaces it on every tap, so listeners
     * set for one row never remain on the picker used by the other.
     */
    var picker: AddressPicker? = null
    /**
     * Built anew on each tap of the birthday row. The layout listener reads this field only when
     * its buttons are clicked, which happens after assignment.
     */
    lateinit var pvTime: TimePickerView
    lateinit var pvLunarTime: TimePickerView
    /**
     * Position string from the intent, echoed back unchanged in ArchiveSavedEvent.
     */
    var changePosition = ""
    /**
     * Dictionary value of the picked relation; it stays empty unless the user picks one.
     */
    var relationValue = ""
    /**
     * County code of the picked birth place. It stays empty until a pick, as does areaNowCode for
     * the current place.
     */
    var areaBornCode = ""
    var areaNowCode = ""
    /**
     * Starting date of both birthday pickers. It is seeded from the stored birthday and updated on
     * every pick, so reopening either picker shows the last choice.
     */
    var selectData = Calendar.getInstance()
    override fun initViewModelClass(): Class<ChangeArchiveActivityViewModel> = ChangeArchiveActivityViewModel::class.java

    /**
     * Copies each archive field into its view and subscribes to the two view model streams. The
     * cast has no null check, so the archive extra must be present and must be an
     * ArchiveBeanDetail.
     */
    override fun initData() {
        beanData = intent.getSerializableExtra(StorageKeys.archive) as ArchiveBeanDetail
        // Kotlin's toString on a null String? gives the text "null", so a missing position extra
        // becomes "null" rather than an empty string.
        changePosition = intent.getStringExtra(StorageKeys.position).toString()
        binding.etName.setText(beanData?.nickname)
        binding.tvRelation.text = beanData?.relationship
        binding.tvRelation.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
        binding.ivHead.loadImage(beanData?.avatar)
        headUrl = beanData?.avatar
        // Gender codes: "0" shows 男 and "1" shows 女. Any other value leaves tvSex with its layout
        // default text and color. The rlSex picker writes the same codes back.
        if (beanData?.gender == "0") {
            binding.tvSex.text = "男"
            binding.tvSex.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
        } else if (beanData?.gender == "1") {
            binding.tvSex.text = "女"
            binding.tvSex.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
        }

        binding.tvTime.text = beanData?.birthday
        // The birthday string is parsed at minute precision. It seeds selectData and is also
        // converted to a lunar date string for tvLunarTime.
        beanData?.birthday?.let {
            selectData.time = DateUtils.parseDateTimeMinute(it)
            binding.tvLunarTime.text = (DateUtils.toLunarDateString(DateUtils.parseDateTimeMinute(it)))
        }
        binding.tvTime.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))

        binding.tvBornAddress.text = (beanData?.birthPlaceName)
        binding.tvBornAddress.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))

        binding.tvNowAddress.text = (beanData?.currentPlaceName)
        binding.tvNowAddress.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))

        // A relation list already held belongs to an earlier screen and does not reopen the picker.
        mViewModel.relationLiveData.observeNewValues(this) {
            // An empty list opens nothing. Each emission with items creates a new dialog. Picking
            // an item updates the label, beanData.relationship and relationValue, which updateInfo
            // receives separately.
            if (it.list.isNotEmpty()) {
                val relationSelectDialog = ArchiveRelationDialog(this, it)
                if (!relationSelectDialog.isShowing) relationSelectDialog.show()
                //获取关系值
                relationSelectDialog.setOnRelationSelected { bean ->
                    binding.tvRelation.text = bean.dictLabel
                    binding.tvRelation.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
                    beanData?.relationship = bean.dictLabel
                    relationValue = bean.dictValue
                }
            }

        }
        // The view model emits here after a successful update. The edited archive and the original
        // position are posted on EventBus, then this screen closes.
        mViewModel.archiveBeanLiveData.observe(this) {
            EventBus.getDefault().post(ArchiveSavedEvent(changePosition, it))
            finish()
        }
    }

    /**
     * Result handler for the solar picker. It stores the date in selectData, writes
     * beanData.birthday in the minute format that initData parses, and refreshes both the solar
     * and lunar labels.
     */
    private class SolarBirthdayListener(private val activity: ChangeArchiveActivity) : OnTimeSelectListener {
        override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
            activity.selectData.time = date
            activity.binding.tvTime.text = (DateUtils.formatDateTimeMinute(date))
            activity.beanData?.birthday = DateUtils.formatDateTimeMinute(date)
            activity.binding.tvLunarTime.text = (DateUtils.toLunarDateString(date))
            activity.pvTime.dismiss()
        }
    }

    /**
     * Wires the custom layout of the solar picker. This runs while the picker is being built,
     * before pvTime is assigned, so the click lambdas must read activity.pvTime at click time
     * rather than capture it here.
     */
    private class SolarPickerLayoutListener(private val activity: ChangeArchiveActivity) : CustomListener {
        override fun customLayout(v: View) {
            val tvCalendar = v.findViewById<TextView>(R.id.tvCalendar)
            var viewCalendar = v.findViewById<View>(R.id.viewCalendar)
            val tvCalendarChinese = v.findViewById<TextView>(R.id.tvCalendarChinese)
            var viewCalendarChinese = v.findViewById<View>(R.id.viewCalendarChinese)
            val tvSure = v.findViewById<TextView>(R.id.tvSure)
            val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
            tvSure.setOnFastClickListener {
                // returnData makes the picker hand the current wheel values to
                // SolarBirthdayListener, which stores them; dismiss follows.
                activity.pvTime.returnData()
                activity.pvTime.dismiss()
            }
            tvCancel.setOnFastClickListener { activity.pvTime.dismiss() }
            tvCalendar.setOnFastClickListener {
                viewCalendar.visibility = View.VISIBLE
                viewCalendarChinese.visibility = View.GONE
                // This sets the wheels to solar display, and the two indicator
                // views mark the tapped tab.
                activity.pvTime.setLunarCalendar(false)
            }
            tvCalendarChinese.setOnFastClickListener {
                viewCalendarChinese.visibility = View.VISIBLE
                viewCalendar.visibility = View.GONE
                activity.pvTime.setLunarCalendar(true)
            }
        }
    }

    /**
     * Same handling as SolarBirthdayListener but closes pvLunarTime. Both birthday rows therefore
     * feed the same birthday field and the same labels.
     */
    private class LunarBirthdayListener(private val activity: ChangeArchiveActivity) : OnTimeSelectListener {
        override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
            activity.selectData.time = date
            activity.binding.tvTime.text = (DateUtils.formatDateTimeMinute(date))
            activity.beanData?.birthday = DateUtils.formatDateTimeMinute(date)
            activity.binding.tvLunarTime.text = (DateUtils.toLunarDateString(date))
            activity.pvLunarTime.dismiss()
        }
    }

    /**
     * Layout wiring for the lunar picker, the same as the solar one except that it drives
     * pvLunarTime. Its tabs can also switch this picker back to solar wheels.
     */
    private class LunarPickerLayoutListener(private val activity: ChangeArchiveActivity) : CustomListener {
        override fun customLayout(v: View) {
            val tvCalendar = v.findViewById<TextView>(R.id.tvCalendar)
            var viewCalendar = v.findViewById<View>(R.id.viewCalendar)
            val tvCalendarChinese = v.findViewById<TextView>(R.id.tvCalendarChinese)
            var viewCalendarChinese = v.findViewById<View>(R.id.viewCalendarChinese)
            val tvSure = v.findViewById<TextView>(R.id.tvSure)
            val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
            tvSure.setOnFastClickListener {
                activity.pvLunarTime.returnData()
                activity.pvLunarTime.dismiss()
            }
            tvCancel.setOnFastClickListener {
                activity.pvLunarTime.dismiss()
            }
            tvCalendar.setOnFastClickListener {
                viewCalendar.visibility = View.VISIBLE
                viewCalendarChinese.visibility = View.GONE
                activity.pvLunarTime.setLunarCalendar(false)
            }
            tvCalendarChinese.setOnFastClickListener {
                viewCalendarChinese.visibility = View.VISIBLE
                viewCalendar.visibility = View.GONE
                activity.pvLunarTime.setLunarCalendar(true)
            }
        }
    }

    /**
     * Attaches the row click handlers. Each picker is built fresh on click from the current state,
     * and save reads every field at tap time.
     */
    override fun initListener() {
        binding.rlRelation.setOnFastClickListener {
            // This only requests the list; the relation dialog opens from the relationLiveData
            // observer in initData.
            mViewModel.getRelationList()
        }
        //日历选择
        binding.rlTime.setOnFastClickListener {
            // The type array turns on the year, month, day, hour and minute wheels and hides
            // seconds, matching the minute format used for birthday.
            pvTime = TimePickerBuilder(this@ChangeArchiveActivity, SolarBirthdayListener(this@ChangeArchiveActivity)).setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(selectData).setLayoutRes(
                    (R.layout.cusom_calder), SolarPickerLayoutListener(this@ChangeArchiveActivity)
                ).build()
            pvTime.show()
        }
        //农历选择
        binding.rlLunarTime.setOnFastClickListener {
            // Starts in lunar mode, with the same wheels and starting date as the solar picker.
            pvLunarTime = TimePickerBuilder(this@ChangeArchiveActivity, LunarBirthdayListener(this@ChangeArchiveActivity)).setLunarCalendar(true)
                .setType(booleanArrayOf(true, true, true, true, true, false)).setDate(selectData).setLayoutRes(
                    (R.layout.cusom_time_calder), LunarPickerLayoutListener(this@ChangeArchiveActivity)
                ).build()
            pvLunarTime.show()
            //公历农历下拉框选择
            LunarPickerHelper.postFixYearAdapter(pvLunarTime)
        }
        //出生地址
        binding.rlBornAddress.setOnFastClickListener {
            // A fresh picker is loaded first so that the default and listeners below go onto it.
            initAddress()
            if (binding.tvBornAddress.text != null && binding.tvBornAddress.text.isNotEmpty()) {
                // The label is split on "-" into province, city and county, the same form the pick
                // listener writes. For example, "A-B-C" sets A, B and C as the wheel defaults.
                // With no label, a fixed province, city and county are preselected.
                val strings = binding.tvBornAddress.text.toString().split("-")
                val province = strings[0]
                val city = strings[1]
                val county = strings[2]
                picker?.setDefaultValue(province, city, county)
            } else {
                picker?.setDefaultValue("黑龙江省", "哈尔滨市", "道里区")
            }
            picker?.setOnAddressPickedListener { province: ProvinceEntity?, city: CityEntity?, county: CountyEntity ->
                areaBornCode = county.code
                binding.tvBornAddress.text = "${province?.name}-${city?.name}-${county.name}"
                binding.tvBornAddress.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
                beanData?.birthPlaceName = "${province?.name}-${city?.name}-${county.name}"
            }
            // While the wheels move, the title shows the three formatted names joined without
            // separators.
            picker?.wheelLayout?.setOnLinkageSelectedListener { data1, data2, data3 ->
                picker?.titleView?.text = String.format(
                    "%s%s%s",
                    picker?.provinceWheelView?.formatItem(data1),
                    picker?.cityWheelView?.formatItem(data2),
                    picker?.countyWheelView?.formatItem(data3)
                )
            }
            picker?.show()
        }
        //现居地址
        binding.rlNowAddress.setOnFastClickListener {
            // Same flow as the birth place row, but it writes areaNowCode, the current place label
            // and beanData.currentPlaceName.
            initAddress()
            if (binding.tvNowAddress.text != null && binding.tvNowAddress.text.isNotEmpty()) {
                val strings = binding.tvNowAddress.text.toString().split("-")
                val province = strings[0]
                val city = strings[1]
                val county = strings[2]
                picker?.setDefaultValue(province, city, county)
            } else {
                picker?.setDefaultValue("黑龙江省", "哈尔滨市", "道里区")
            }
            picker?.setOnAddressPickedListener { province: ProvinceEntity?, city: CityEntity?, county: CountyEntity ->
                areaNowCode = county.code
                binding.tvNowAddress.text = "${province?.name}-${city?.name}-${county.name}"
                binding.tvNowAddress.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
                beanData?.currentPlaceName = "${province?.name}-${city?.name}-${county.name}"
            }
            picker?.wheelLayout?.setOnLinkageSelectedListener { data1, data2, data3 ->
                picker?.titleView?.text = String.format(
                    "%s%s%s",
                    picker?.provinceWheelView?.formatItem(data1),
                    picker?.cityWheelView?.formatItem(data2),
                    picker?.countyWheelView?.formatItem(data3)
                )
            }
            picker?.show()
        }
        //性别
        binding.rlSex.setOnFastClickListener {
            // A new picker is created on each tap and always starts on 女, whatever the current
            // value. Picking maps the name to the "0"/"1" code read by initData. Any other name
            // leaves gender unchanged but still sets the label.
            val linkagePicker = SexPicker(this@ChangeArchiveActivity)
            linkagePicker.wheelView.setCyclicEnabled(false)
            linkagePicker.setDefaultValue("女")
            linkagePicker.setOnOptionPickedListener { position, item ->
                val sexEntity = item as SexEntity
                if (sexEntity.name == "男") {
                    beanData?.gender = "0"
                } else if (sexEntity.name == "女") {
                    beanData?.gender = "1"
                }
                binding.tvSex.text = (sexEntity.name)
                binding.tvSex.setTextColor(ContextCompat.getColor(this, R.color.color_37323E))
            }
            linkagePicker.wheelLayout.setOnOptionSelectedListener { index, item ->
                linkagePicker.titleView.text = (linkagePicker.wheelView.formatItem(index))
            }
            linkagePicker.show()
        }
        //保存修改
        binding.tvSureChange.setOnFastClickListener {
            // There are three save paths. If the avatar is unchanged, updateInfo gets null for it.
            // If it changed and starts with "http", it is sent as is. Otherwise headUrl is a local
            // file and is uploaded to OSS first; on failure a toast is shown and nothing is saved.
            // Every path passes relationValue, the edited name and both place codes.
            if (TextUtils.equals(headUrl, beanData?.avatar)) {
                mViewModel.updateInfo(beanData, null, relationValue, binding.etName.text.toString(), areaBornCode, areaNowCode)
            } else {
                if (headUrl!!.startsWith("http")) {
                    mViewModel.updateInfo(beanData, headUrl, relationValue, binding.etName.text.toString(), areaBornCode, areaNowCode)
                } else {
                    OssClientUtils.instance.upload(OssNameEnum.IMAGEVIEW, headUrl!!) { success, ossFilePath ->
                        if (!success) {
                            "图片上传失败".showToast()
                            return@upload
                        }
                        mViewModel.updateInfo(beanData, ossFilePath, relationValue, binding.etName.text.toString(), areaBornCode, areaNowCode)
                    }
                }
            }

        }

        binding.rlHead.setOnFastClickListener {
            showSelectBottomDialog()
        }
    }

    /**
     * Handles the camera intent result. A returned Uri is used directly; otherwise the thumbnail
     * Bitmap in the "data" extra is inserted into MediaStore to obtain one. A null insert result
     * ends the handler with nothing changed. The image is then compressed, and headUrl points at
     * the compressed file, or at the original path if compression yields null; no upload happens
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CAMERA  // 拍照
                -> if (resultCode == RESULT_OK && data != null) {
                val bitmapUri: Uri = if (data.data != null) {
                    data.data!!
                } else {
                    val savedImageUrl =
                        MediaStore.Images.Media.insertImage(this.contentResolver, data.extras!!["data"] as Bitmap, null, null)
                    Uri.parse(savedImageUrl ?: return)
                }
                val imgPath = OssClientUtils.instance.getPathFromUri(this, bitmapUri)
                //启动压缩
                ImageCompressor.compress(this, imgPath) { outputPath: String? ->
                    headUrl = outputPath ?: imgPath
                    binding.ivHead.loadImage(headUrl)
                }
            }
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {

    }

    override fun initView() {
    }

    /**
     * Bottom sheet with gallery and camera choices. Each choice checks its permission first. If
     * the permission is missing, a confirm dialog asks the user; on grant the same action runs,
     * and a partial grant passes the granted list to setPermissionDescriptions.
     */
    private fun showSelectBottomDialog() {
        val dialog = PhotoSelectDialog(this)
        dialog.setListener(object : PhotoSelectDialog.OnPhotoSelectListener {
            override fun onPhotoSelected() {
                if (PermissionUtils.hasPermission(this@ChangeArchiveActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    // Single-image gallery pick using Glide for thumbnails. The result goes to
                    // GalleryImageResultListener, which compresses and uploads it.
                    PictureSelector.create(this@ChangeArchiveActivity).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1).forResult(GalleryImageResultListener(this@ChangeArchiveActivity))
                } else {
                    XPopup.Builder(this@ChangeArchiveActivity).asCustom(
                        CommonDialog(
                            this@ChangeArchiveActivity,
                            "权限申请",
                            "为了保存推广海报等图片文件，请允许存储权限，您可随时在系统设置用关闭，是否打开？",
                            "打开",
                            onConfirm = {
                                PermissionUtils.requestPermission(
                                    this@ChangeArchiveActivity,
                                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                ) { grantedPermissions, allGranted ->
                                    if (!allGranted) {
                                        PermissionUtils.setPermissionDescriptions(this@ChangeArchiveActivity, grantedPermissions)
                                    } else {
                                        // After the grant, the pick result goes to
                                        // CameraImageResultListener, whose handling matches
                                        // GalleryImageResultListener: compress, upload, then set
                                        // headUrl.
                                        PictureSelector.create(this@ChangeArchiveActivity).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideImageLoader.getInstance())
                                            .setMaxSelectNum(1).forResult(CameraImageResultListener(this@ChangeArchiveActivity))
                                    }
                                }
                            },
                        )
                    ).show()
                }
            }

            override fun onCameraSelected() {
                if (PermissionUtils.hasPermission(this@ChangeArchiveActivity, Manifest.permission.CAMERA)) {
                    // The result arrives in onActivityResult under REQUEST_CODE_CAMERA.
                    startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA)
                } else {
                    XPopup.Builder(this@ChangeArchiveActivity).asCustom(
                        CommonDialog(
                            this@ChangeArchiveActivity,
                            "权限申请",
                            "扫描二维码或拍照上传需使用相机。授权后即可启用相关功能，是否打开？",
                            "打开",
                            onConfirm = {
                                PermissionUtils.requestPermission(
                                    this@ChangeArchiveActivity,
                                    Manifest.permission.CAMERA
                                ) { grantedPermissions, allGranted ->
                                    if (!allGranted) {
                                        PermissionUtils.setPermissionDescriptions(this@ChangeArchiveActivity, grantedPermissions)
                                    } else {
                                        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA)
                                    }
                                }
                            },
                        )
                    ).show()
                }
            }

        })
        dialog.show()
    }

    /**
     * Compresses the first selected image, uploads it to OSS, then stores the returned path in
     * headUrl and shows it. An empty or null result, or a cancel, leaves the avatar unchanged.
     */
    class CameraImageResultListener(private val activity: ChangeArchiveActivity) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            if (result.isNullOrEmpty()) return
            val compressPath = result[0].realPath
            ImageCompressor.compress(
                activity,
                compressPath
            ) { compressPath2: String? ->
                uploadCapturedHeadImage(result, activity, compressPath2)
            }
        }

        override fun onCancel() {}

        companion object {
            // 上传图片至OSS
            private fun uploadCapturedHeadImage(
                result: ArrayList<LocalMedia>,
                activity: ChangeArchiveActivity,
                compressPath: String?,
            ) {
                // Uploads the compressed file, or the original real path if compression returned
                // null.
                OssClientUtils.instance.upload(
                    OssNameEnum.IMAGEVIEW,
                    compressPath ?: result[0].realPath
                ) { success: Boolean, ossFilePath: String ->
                    handleCapturedUploadResult(activity, success, ossFilePath)
                }
            }

            /**
             * 处理头像上传结果
             *
             * @param activity 调用上下文
             * @param success 上传是否成功
             * @param ossFilePath OSS文件路径
             */
            private fun handleCapturedUploadResult(
                activity: ChangeArchiveActivity,
                success: Boolean,
                ossFilePath: String,
            ) {
                // 第一步：关闭加载弹窗
                LoadingDialogManager.dismiss()
                // 第二部：判断上传是否成功
                if (!success) {
                    "图片上传失败".showToast()
                    return
                }
                //加载图片成功
                activity.headUrl = ossFilePath
                // From here on, headUrl differs from beanData.avatar, so save takes the
                // changed-avatar path.
                activity.binding.ivHead.loadImage(ossFilePath)
            }
        }
    }

    /**
     * Gallery counterpart with the same steps: take the first image only, compress, upload, then
     * give headUrl and the avatar view the OSS path.
     */
    class GalleryImageResultListener(private val activity: ChangeArchiveActivity) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            if (result.isNullOrEmpty()) return
            val compressPath = result[0].realPath
            ImageCompressor.compress(
                activity,
                compressPath,
            { compressPath2: String? ->
                uploadPickedHeadImage(result, activity, compressPath2)
            })
        }

        override fun onCancel() {}

        companion object {
            // 上传图片至OSS
            private fun uploadPickedHeadImage(
                result: ArrayList<LocalMedia>,
                activity: ChangeArchiveActivity,
                compressPath: String?,
            ) {
                // Falls back to the uncompressed real path when compression gives null.
                val targetPath = compressPath ?: result[0].realPath
                OssClientUtils.instance.upload(OssNameEnum.IMAGEVIEW, targetPath) { success, ossFilePath ->
                    handleHeadUploadResult(activity, success, ossFilePath)
                }
            }

            /**
             * 处理头像上传结果
             *
             * @param activity 调用上下文
             * @param success 上传是否成功
             * @param ossFilePath OSS文件路径
             */
            private fun handleHeadUploadResult(
                activity: ChangeArchiveActivity,
                success: Boolean,
                ossFilePath: String,
            ) {
                // 第一步：关闭加载弹窗
                LoadingDialogManager.dismiss()
                // 第二部：判断上传是否成功
                if (!success) {
                    "图片上传失败".showToast()
                    return
                }
                //加载图片成功
                activity.headUrl = ossFilePath
                activity.binding.ivHead.loadImage(ossFilePath)
            }
        }
    }

    //初始化地址页面
    fun initAddress() {
        // Builds a new picker that reads city.json. The parser maps the JSON keys: every level has
        // code and name, provinces list their cities under "city", and cities list their counties
        // under "area".
        picker = AddressPicker(this)
        picker!!.setAddressMode(
            "city.json", 0, AddressJsonParser.Builder().provinceCodeField("code").provinceNameField("name").provinceChildField("city").cityCodeField("code")
                .cityNameField("name").cityChildField("area").countyCodeField("code").countyNameField("name").build()
        )
    }
}
