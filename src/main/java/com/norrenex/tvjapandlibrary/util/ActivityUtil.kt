/*
 * Stateless extension functions that Android screens use for dialogs, localized strings, enabling
 * view trees, the soft keyboard and drawn letter avatars. Localized text takes two steps:
 * getCurrentLanguageRes builds Resources for a language, and getErrorMessage resolves a string
 * name against them.
 */
package com.norrenex.tvjapandlibrary.util

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import com.norrenex.tvjapandlibrary.R

import java.util.Locale

/**
 * The dialog is shown at once, and block runs only when the positive button is tapped, not on
 * cancel.
 */
fun Fragment.showSimpleAlert(message: String?, buttonText: String? = "Ok", block: () -> Unit) {
	val alert = AlertDialog.Builder(requireContext())
		.setPositiveButton(buttonText) { _, _ ->
			block()
		}
		.setMessage(message)
		.create()
	alert.show()
}

fun Context.getCurrentLanguageRes(language: String?): Resources {
	// A copy, so the context's own configuration keeps its locale.
	val config = Configuration(this.resources.configuration)
	// A null language falls back to Japanese resources.
	val currentLocale = language ?: "ja"
	val locale = Locale(currentLocale)
	config.setLocale(locale)
	val localisedContext = this.createConfigurationContext(config)
	return localisedContext.resources
}

fun Fragment.getErrorMessage(id: String, resources: Resources): String {
	// getIdentifier returns 0 when no string has that name, and getString(0) then throws
	// Resources.NotFoundException.
	val currentLocaleId = resources.getIdentifier(id, "string", context?.packageName)
	return resources.getString(currentLocaleId)
}

/**
 * The recursion reaches every descendant at any depth, but the group's own enabled state is left
 * unchanged.
 */
fun ViewGroup.setViewGroupEnabled(enabled: Boolean) {
	for (i in 0 until this.childCount) {
		val child = this.getChildAt(i)
		child.isEnabled = enabled
		if (child is ViewGroup) {
			child.setViewGroupEnabled(enabled)
		}
	}
}

/**
 * A null window makes this a no-op.
 */
fun View.hideKeyboard(window: Window?) {
	window?.let { window ->
		val controller: WindowInsetsControllerCompat = WindowCompat.getInsetsController(window, this)
		controller.hide(WindowInsetsCompat.Type.ime())
	}
}

fun View.showKeyboard(window: Window?) {
	window?.let { window ->
		val controller: WindowInsetsControllerCompat = WindowCompat.getInsetsController(window, this)
		controller.show(WindowInsetsCompat.Type.ime())
	}
}

fun ImageView.generateTextDrawable(text: String, color: Int, borderColor: Int?) {
	val size = this.width
	// A width of 0 means the view is not laid out yet, so nothing is drawn and the old drawable
	// stays. The bitmap is a square of the width, and the height is ignored.
	if (size == 0) return

	val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
	val canvas = Canvas(bitmap)

	val background = Paint(Paint.ANTI_ALIAS_FLAG)
	background.color = color
	background.style = Paint.Style.FILL
	canvas.drawCircle((size / 2f), (size / 2f), (size / 2f), background)

	borderColor?.let { bColor ->
		background.style = Paint.Style.STROKE
		val borderWidth = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			1f,
			this.context.resources.displayMetrics
		)
		background.strokeWidth = borderWidth
		background.color = bColor
		// The radius is cut by half the stroke so the border stays inside the bitmap; for example,
		// size 100 with a 3px stroke gives radius 48.5.
		canvas.drawCircle((size / 2f), (size / 2f), (size / 2f) - borderWidth / 2, background)
	}

	val textPaint = TextPaint()
	textPaint.color = Color.WHITE
	textPaint.style = Paint.Style.FILL
	textPaint.isAntiAlias = true
	textPaint.textSize = (size / 2f)
	textPaint.textAlign = Paint.Align.CENTER
	textPaint.isLinearText = true

	val font = ResourcesCompat.getFont(this.context, R.font.noto_sans_bold)
	textPaint.typeface = font

	val xPos = canvas.width / 2f
	// Shift the baseline so the text sits roughly in the vertical middle
	val yPos = (canvas.height / 2f - (textPaint.descent() + textPaint.ascent()) / 2.5f)
	canvas.drawText(text, xPos, yPos, textPaint)

	this.setImageDrawable(BitmapDrawable(this.resources, bitmap))
}
