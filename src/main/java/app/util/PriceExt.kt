package app.util

// The receiver form of formatPrice that the gift rows call (item.unitPrice.formatPrice()).
fun Int.formatPrice(): String = formatPrice(this)
