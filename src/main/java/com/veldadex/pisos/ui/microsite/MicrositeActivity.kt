package com.veldadex.pisos.ui.microsite

import androidx.appcompat.app.AppCompatActivity

/**
 * An advertiser's microsite (details, hours, links and listings) or a zone specialist's list.
 * Opened with PisosApplication.EXTRA_OWNER / EXTRA_OWNER_NEW (an advertiser) or
 * EXTRA_SPECIALIST / EXTRA_SPECIALIST_NEW (a zone specialist).
 */
class MicrositeActivity : AppCompatActivity()
