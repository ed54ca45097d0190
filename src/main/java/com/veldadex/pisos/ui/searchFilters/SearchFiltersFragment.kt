package com.veldadex.pisos.ui.searchFilters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentSearchFiltersContainerBinding
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.utils.setAIIconGradient
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.NumberFormat
import java.util.Locale

/**
 * Fragmento principal del contenedor de búsqueda de filtros.
 * Gestiona dos pestañas:
 * - Búsqueda clásica (ClassicFiltersFragment)
 * - Búsqueda con IA
 *
 * Este fragmento:
 * - Controla la navegación entre pestañas usando un adaptador ViewPager2
 * - Aplica filtros a la instancia global de búsqueda de PisosApplication
 * - Muestra el contador de resultados durante la búsqueda clásica
 * - Gestiona estados de carga y resultados de búsqueda con IA
 */
class SearchFiltersFragment : Fragment() {

    companion object {
        val TAG: String = SearchFiltersFragment::class.java.simpleName

        const val IS_LIST_VIEW_TYPE = "isListViewType"
        const val SELECTED_FEATURE = "selectedFeature"
        const val IS_FROM_LISTING = "isFromListing"
        const val INITIAL_TAB = "initialTab"

        // Crea una nueva instancia del fragmento con parámetros opcionales
        @JvmStatic
        fun newInstance(
            isListViewTypeSelected: Boolean,
            selectedFeature: String?,
            isFromListing: Boolean = false,
            initialTab: Int = 0
        ) = SearchFiltersFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_LIST_VIEW_TYPE, isListViewTypeSelected)
                putString(SELECTED_FEATURE, selectedFeature)
                putBoolean(IS_FROM_LISTING, isFromListing)
                putInt(INITIAL_TAB, initialTab)
            }
        }
    }

    private var _binding: FragmentSearchFiltersContainerBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: SearchFiltersViewModel by sharedViewModel()
    private val aiViewModel: AISearchFiltersViewModel by sharedViewModel()
    private lateinit var tabAdapter: SearchFiltersTabAdapter

    /**
     * 0 is the classic tab, 1 the AI tab; both the tab listener and the page callback write it.
     */
    private var currentTabPosition = 0
    // Evita aplicar dos veces la misma respuesta de IA.
    private var hasHandledAICompletion = false
    // Formateador de números para representación localizada del contador de resultados
    private val numberFormatter: NumberFormat = NumberFormat.getNumberInstance(Locale("es", "ES"))

    // Crea la raíz del fragmento e inicializa la vinculación de vistas
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchFiltersContainerBinding.inflate(inflater, container, false)

        // Missing arguments fall back to list view off, not from listing and the classic tab.
        val isListViewType = arguments?.getBoolean(IS_LIST_VIEW_TYPE) ?: false
        val selectedFeature = arguments?.getString(SELECTED_FEATURE)
        val isFromListing = arguments?.getBoolean(IS_FROM_LISTING) ?: false
        val initialTab = arguments?.getInt(INITIAL_TAB) ?: 0

        // Does nothing when there is no global search; otherwise guarantees keywords is a list,
        // not null, before the child fragments use it.
        if (PisosApplication.search?.keywords == null) {
            PisosApplication.search?.keywords = emptyList()
        }

        setupToolbar()
        setupTabs(isListViewType, selectedFeature, isFromListing, initialTab)
        setupBottomButtons()
        observeViewModel()

        return binding.root
    }

    // Configura la barra superior con botones de limpiar y cerrar
    private fun setupToolbar() {
        binding.toolbar.toolbarClean.setOnClickListener {
            // Si hay una búsqueda de IA en curso, cancelarla
            if (aiViewModel.uiState.value.isSearching) {
                aiViewModel.cancelSearch()
            }
            clearFilters()
        }

        binding.toolbar.toolbarBack.setOnClickListener {
            // Cancelar cualquier búsqueda de IA en curso antes de cerrar
            if (aiViewModel.uiState.value.isSearching) {
                aiViewModel.cancelSearch()
            }

            val intent = Intent().apply {
                // Closing from the toolbar still returns RESULT_OK, but never asks for an alert to
                // be saved.
                putExtra("saveAlert", false)
            }
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    // Configura ViewPager2 con TabLayout y adaptador para las dos pestañas:
    // Búsqueda clásica (0) y Búsqueda con IA (1)
    private fun setupTabs(
        isListViewType: Boolean,
        selectedFeature: String?,
        isFromListing: Boolean,
        initialTab: Int = 0
    ) {
        tabAdapter = SearchFiltersTabAdapter(
            this,
            isListViewType,
            selectedFeature,
            isFromListing
        )

        binding.viewPager.adapter = tabAdapter

        // Tabs hidden and swiping off together, so the classic page is the only one reachable.
        if (!isFromListing) {
            binding.tabLayout.visibility = View.GONE
            // Bloquear desplazamiento con el dedo cuando no hay barra de pestañas
            binding.viewPager.isUserInputEnabled = false
        } else {
            binding.tabLayout.visibility = View.VISIBLE
            // Permitir desplazamiento con el dedo cuando sí hay pestañas
            binding.viewPager.isUserInputEnabled = true
        }

        // Conectar ViewPager2 con TabLayout
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val customView = LayoutInflater.from(requireContext()).inflate(
                R.layout.custom_tab_layout, null
            )
            val tabIcon = customView.findViewById<ImageView>(R.id.tab_icon)
            val tabText = customView.findViewById<FontTextView>(R.id.tab_text)

            when (position) {
                0 -> {
                    tabText.text = getString(R.string.search_filters_classic_tab)
                    tabIcon.setImageResource(R.drawable.ico_search_selected)
                    tabText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_cta_prim_default
                        )
                    )
                }
                1 -> {
                    tabText.text = getString(R.string.search_filters_ai_tab)
                    tabIcon.setImageResource(R.drawable.ico_sparkle_unselected)
                    tabText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.neutral_1000
                        )
                    )
                }
            }

            tab.customView = customView
        }.attach()

        // Selecciona la pestaña inicial solicitada, o la clásica si no se viene del listado.
        val targetTab = if (!isFromListing) 0 else initialTab
        currentTabPosition = targetTab
        binding.viewPager.setCurrentItem(targetTab, false)

        // The tab listener is registered below, so it does not see this initial selection; icons
        // and buttons are set here by hand.
        updateTabIcons()
        updateBottomButtonVisibility()

        // Registrar observador de selección para actualizar la UI de las pestañas
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTabPosition = tab.position
                updateTabIcons()
                updateBottomButtonVisibility()

                // Cancelar búsqueda de IA si el usuario vuelve a la pestaña clásica manualmente
                if (currentTabPosition == 0 && aiViewModel.uiState.value.isSearching) {
                    aiViewModel.cancelSearch()
                }

                // Si la búsqueda de IA terminó y se vuelve a la pestaña clásica, notificar la sincronización
                if (currentTabPosition == 0 && aiViewModel.uiState.value.filtersApplied) {
                    viewModel.notifyAIFiltersSynced()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Registrar observador de cambio de página para actualizar la UI de los botones inferiores
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps currentTabPosition in step on swipes as well; icon updates come only from the
            // tab listener.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Actualizar currentTabPosition para mantenerlo sincronizado con el cambio de página
                currentTabPosition = position
                updateBottomButtonVisibility()
            }
        })
    }

    // Configura los botones inferiores de ambas pestañas
    private fun setupBottomButtons() {
        binding.searchFilterPerform.setOnClickListener {
            applyClassicFilters()
        }

        binding.clearFilter.setOnClickListener {
            PisosApplication.trackEvent(
                "Filtro",
                "deshacer",
                "",
                0L
            )
            clearFilters()
        }

        binding.searchAiButton.setOnClickListener {
            // Reset before starting so the completion of this new search is handled.
            hasHandledAICompletion = false
            PisosApplication.fcmAISearch(true, "parrilla", true)
            aiViewModel.searchAI()
        }
    }

    // Actualiza las pestañas con iconos e indicadores
    private fun updateTabIcons() {
        val tabLayout = binding.tabLayout

        // Actualizar icono de la pestaña Clásica
        tabLayout.getTabAt(0)?.customView?.let { customView ->
            val icon = customView.findViewById<ImageView>(R.id.tab_icon)
            val text = customView.findViewById<FontTextView>(R.id.tab_text)

            if (currentTabPosition == 0) {
                icon.setImageResource(R.drawable.ico_search_selected)
                text.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_cta_prim_default
                    )
                )
            } else {
                icon.setImageResource(R.drawable.ico_search_unselected)
                text.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.neutral_1000
                    )
                )
            }
        }

        // Actualizar icono de la pestaña IA
        tabLayout.getTabAt(1)?.customView?.let { customView ->
            val icon = customView.findViewById<ImageView>(R.id.tab_icon)
            val text = customView.findViewById<FontTextView>(R.id.tab_text)


            if (currentTabPosition == 1) {
                // Runs every time icons are refreshed with the AI tab current, including setup
                // when the screen opens on that tab.
                PisosApplication.fcmAISearch(false, "parrilla", null)
                icon.setImageResource(R.drawable.ico_sparkle_selected)
                icon.setIconGradient()
                text.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_cta_prim_default
                    )
                )
            } else {
                icon.setImageResource(R.drawable.ico_sparkle_unselected)
                text.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.neutral_1000
                    )
                )
            }
        }
    }

    /**
     * Posted so it runs after the view is attached; if the fragment has no context by then, or no
     * gradient bitmap is produced, the plain selected drawable set just before stays.
     */
    private fun ImageView.setIconGradient() {
        this.post {
            this@SearchFiltersFragment.context?.let { ctx ->
                ContextCompat.getDrawable(ctx, R.drawable.ico_sparkle_selected)
                    ?.let { setAIIconGradient(ctx, it) }
            }?.let {
                // Aplica el icono con degradado si se pudo generar
                setImageBitmap(it)
            }
        }
    }

    // Actualiza la visibilidad de los botones inferiores según la pestaña actual
    private fun updateBottomButtonVisibility() {
        binding.noResultsLayout.visibility = View.GONE
        when (currentTabPosition) {
            0 -> {
                // Pestaña Clásica: mostrar botones clásicos, ocultar los de IA
                binding.classicButtonLayout.visibility = View.VISIBLE
                binding.aiButtonLayout.visibility = View.GONE
            }
            1 -> {
                // Pestaña IA: mostrar botones de IA, ocultar los clásicos
                binding.classicButtonLayout.visibility = View.GONE
                binding.aiButtonLayout.visibility = View.VISIBLE
            }
        }
    }

    // Observa los flujos del ViewModel clásico y el estado de la IA para actualizar la interfaz.
    private fun observeViewModel() {
        // Observar eventos de conteo de propiedades (búsqueda clásica)
        viewModel.onGetCountPropertiesEvent.observe(viewLifecycleOwner) { pair ->
            val resultsCount = pair.first
            val queryUrl = pair.second
            // Count events arriving while the AI tab is shown are ignored, so the classic button
            // text is not touched then.
            if (currentTabPosition == 0) { // Clásico
                // A zero count for the same query as the current search (same string form and
                // keywords) keeps the search button; a zero for a different query swaps in the
                // no-results layout. Negative counts change nothing.
                if (resultsCount == 0) {
                    // Verificar si la consulta coincide con los filtros actuales
                    if (PisosApplication.search.toString() == queryUrl.toString() &&
                        PisosApplication.search?.keywords == queryUrl?.keywords
                    ) {
                        binding.classicButtonLayout.visibility = View.VISIBLE
                        binding.noResultsLayout.visibility = View.GONE
                    } else {
                        binding.searchFilterPerform.text =
                            resources.getString(R.string.viewNoResults)
                        binding.classicButtonLayout.visibility = View.GONE
                        binding.noResultsLayout.visibility = View.VISIBLE
                    }
                } else if (resultsCount > 0) {
                    // Actualizar el texto de resultados
                    val properties = numberFormatter.format(resultsCount.toLong())
                    binding.searchFilterPerform.text = resources.getQuantityString(
                        R.plurals.viewResults, resultsCount, properties
                    )
                    binding.classicButtonLayout.visibility = View.VISIBLE
                    binding.noResultsLayout.visibility = View.GONE
                }
            }
        }

        // Observar errores al obtener el conteo de propiedades
        viewModel.onGetCountPropertiesError.observe(viewLifecycleOwner) {
            // Same tab guard as the count event: errors on the AI tab leave the layout as is.
            if (currentTabPosition == 0) { // Clásico
                binding.searchFilterPerform.text = resources.getString(R.string.viewNoResults)
                binding.classicButtonLayout.visibility = View.GONE
                binding.noResultsLayout.visibility = View.VISIBLE
            }
        }

        // Observar el estado de búsqueda de IA
        aiViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { aiState ->
            if (aiState.filtersApplied &&
                currentTabPosition == 1 &&
                !hasHandledAICompletion
            ) {
                hasHandledAICompletion = true
                applyAIFilters()
            }
        }
    }

    // Limpia todos los filtros en la pestaña de búsqueda clásica
    private fun clearFilters() {
        // Takes the first classic child fragment; if the pager has not created it yet, nothing is
        // cleared.
        val currentTabFragment = childFragmentManager.fragments
            .filterIsInstance<ClassicFiltersFragment>()
            .firstOrNull()
        currentTabFragment?.clearFilters() // Delega la limpieza al fragmento activo
    }

    // Aplica los filtros actuales de la pestaña de búsqueda clásica a la instancia global
    private fun applyClassicFilters() {
        val currentTabFragment = childFragmentManager.fragments
            .filterIsInstance<ClassicFiltersFragment>()
            .firstOrNull()

        // With no current search nothing is applied and the screen stays open.
        currentTabFragment?.currentSearch?.let { search ->
            // Actualiza la instancia global con los filtros actuales
            PisosApplication.search = search
            // Estado de la casilla para guardar alerta
            val saveAlertChecked = binding.saveAlert.isChecked

            // isON wins over the operation code; any code other than "1000" is reported as
            // "alquiler".
            val operation: String = when {
                PisosApplication.search!!.isON -> "obra_nueva"
                PisosApplication.search!!.operation == "1000" -> "venta"
                else -> "alquiler"
            }

            val property = PisosApplication.search!!.placeKindName
            // Throws if PisosApplication.status is null; the search itself is non-null here
            // because it was just assigned.
            val type = PisosApplication.status!!.getAdSubKindString(search)
            val location = PisosApplication.search!!.radio
            val minPrice = PisosApplication.search!!.price_min
            val maxPrice = PisosApplication.search!!.price_max
            val minRooms = PisosApplication.search!!.roomsFrom
            val minBathrooms = PisosApplication.search!!.bathroomsFrom
            val minSurface = PisosApplication.search!!.surfaceFrom
            val extras =
                PisosApplication.status!!.getFilterString()

            PisosApplication.fcmFilter(
                operation, property, type, location, minPrice, maxPrice,
                minRooms, minBathrooms, minSurface, extras
            )

            val intent = Intent().apply {
                putExtra("saveAlert", saveAlertChecked)
            }
            // The caller reads "saveAlert" from this result to decide whether to save an alert.
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    // Cierra la pantalla tras completarse la búsqueda con IA
    private fun applyAIFilters() {
        // Cerrar la pantalla sin guardar alerta
        val operation: String = when {
            // Throws if the global search is null when the AI completion arrives.
            PisosApplication.search!!.isON -> "obra_nueva"
            PisosApplication.search!!.operation == "1000" -> "venta"
            else -> "alquiler"
        }

        val intent = Intent().apply {
            putExtra("saveAlert", false)
        }
        // AI results leave without saving an alert, whatever the checkbox shows.
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    // Limpia la vinculación cuando la vista es destruida
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }
}
