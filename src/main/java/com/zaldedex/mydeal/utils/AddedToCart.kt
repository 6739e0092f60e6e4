package com.zaldedex.mydeal.utils

import android.content.Context
import android.widget.Toast
import com.zaldedex.mydeal.R

/** Tells the user the item went into the cart (the product page calls it after a successful add). */
fun showAddedToCart(context: Context?) {
    context ?: return
    Toast.makeText(context, R.string.start_added_to_cart, Toast.LENGTH_SHORT).show()
}
