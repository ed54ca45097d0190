package com.veldadex.pisos.ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.theme.text_body_xmedium

// Content of the search button: AI search icon followed by the label
internal val searchButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.ico_search_ai),
        contentDescription = "search_icon",
        tint = Color.White
    )
    Spacer(modifier = Modifier.width(2.dp))
    Text(stringResource(R.string.search))
}

// Header item introducing the search examples list
internal val examplesHeader: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
    Text(stringResource(R.string.search_ai_examples), color = colorResource(R.color.textColorPrimary), style = text_body_xmedium)
    Spacer(modifier = Modifier.height(8.dp))
}
