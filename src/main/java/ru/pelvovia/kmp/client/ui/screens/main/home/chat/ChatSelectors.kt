/*
 * A set of singleton function objects that each take an untyped input, cast it to one expected
 * type and return either a value or Unit after a side effect. Because every object is an (Any?) ->
 * Any?, it can be passed wherever such a lambda is expected, and a wrong input type only fails at
 * runtime when the cast throws. The objects fall into a few kinds: key selectors returning ids for
 * list items, relation configurators that call a RelationBuilder, HTML text extractors, and tab
 * switchers that write a model's currentTab state.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat

import androidx.compose.ui.graphics.drawscope.DrawScope

import common.network.ApiError.ProgrammerError
import common.support.mime.filetype.extensions.extractAndFormatMarketingConsentHtml

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.chat.ChatNamespaceRelation
import ru.pelvovia.kmp.client.stores.chat.ChatProfileRelation
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealTab
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreen
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.OrderTab

import services.appeal.AppealPayload
import services.appeal.AppealTypePayload
import services.chat.responses.entities.ChatMeClientPayload.Question
import services.chat.responses.entities.ChatMessagePayload
import services.chat.responses.entities.ChatProfilePayload
import services.chat.responses.entities.ChatSupportGroupPayload
import services.crm.companies.CrmCompanyAutocompleteItemPayload
import services.crm.companies.CrmOfficePayload
import services.marketplace.MarketplaceCategoryPayload
import services.marketplace.MarketplaceFavoritePayload
import services.marketplace.MarketplaceOrderPayload
import services.marketplace.MarketplaceProductPayload
import services.ticket.TicketAccidentPayload
import services.ticket.TicketCommentPayload

/**
 * As a sealed interface, its whole set of implementations is fixed here. As data objects, each one
 * has stable equality and a readable toString.
 */
internal sealed interface ChatSelectors : (Any?) -> Any? {
    data object ChatGroupsOrder : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as ChatSupportGroupPayload).id
    }


    /**
     * Returns the group's users' profile ids in list order, and an empty list when the group has
     * no users.
     */
    data object ChatProfilesIds : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as ChatSupportGroupPayload).users.map { it.profileId }
    }
    data object ChatGroupAvatar : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as ChatSupportGroupPayload).namespaceId
    }


    /**
     * Asks the builder to include the avatar relation. The Unit result carries no information,
     * since the call matters only for its effect on the builder.
     */
    data object AuthorProfileAvatar : ChatSelectors {
        override fun invoke(input: Any?): Any? {
            (input as RelationBuilder).invoke(ChatProfileRelation.avatar)
            return Unit
        }
    }

    data object AuthorNamespaceAvatar : ChatSelectors {
        override fun invoke(input: Any?): Any? {
            (input as RelationBuilder).invoke(ChatNamespaceRelation.avatar)
            return Unit
        }
    }

    data object ChatMessageProductCompanyId : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as MarketplaceProductPayload).companyId
    }

    data object ChatTicketAuthorId : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as TicketCommentPayload).authorId
    }

    data object CompanyAutocompleteName : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as CrmCompanyAutocompleteItemPayload).name
    }

    /**
     * The result always starts with the prefix, followed by the inn, or nothing when it is null.
     */
    data object ChatCompanyAutocompleteInn : ChatSelectors {
        override fun invoke(input: Any?): Any =
            "ИНН ${(input as CrmCompanyAutocompleteItemPayload).inn.orEmpty()}"
    }

    data object NewsBase64Image : ChatSelectors {
        override fun invoke(input: Any?): Any {
            input as DrawScope
            return Unit
        }

    }

    data object LegalPrivacyPolicyExtractor : ChatSelectors {
        override fun invoke(input: Any?): Any {
            val htmlContent = input as String
            // The lazy quantifier stops at the first closing div after the opening tag. Any
            // content after a nested closing div is therefore left out.
            val regex = Regex("<div class=\"content pl policy\">([\\s\\S]*?)</div>")

            // When the page lacks this block, a ProgrammerError is thrown instead of returning
            // partial text.
            val matchResult = regex.find(htmlContent)
                ?: throw ProgrammerError(message = "Не удалось извлечь текст политики конфиденциальности.")

            // value is the whole match, including the opening and closing div tags, not just the
            // captured inner text.
            val extractedText = matchResult.value
            // For example, the input <div class="content pl policy">A<span> </span>B</div> becomes
            // <div class="content pl policy">A<br>B</div>.
            return extractedText.replace("""<span> </span>""", "<br>")
        }
    }

    data object LegalMarketingTextExtractor : ChatSelectors {
        override fun invoke(input: Any?): Any {
            val htmlContent = (input as String)
            // The two consent extractors differ only in the header id passed to the shared
            // extension.
            return htmlContent.extractAndFormatMarketingConsentHtml(
                contentClass = "marketing-consent"
            )
        }
    }

    data object ChatPrivacyTextExtractor : ChatSelectors {
        override fun invoke(input: Any?): Any {
            val htmlContent = (input as String)
            return htmlContent.extractAndFormatMarketingConsentHtml(
                contentClass = "marketing-pd-consent"
            )
        }
    }

    data object AppealKey : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as AppealPayload).id
    }

    data object SelectAppealTab : ChatSelectors {
        override fun invoke(input: Any?): Any? {
            (input as AuthorizedRootScreenModel).currentTab.value = AppealTab
            return Unit
        }
    }

    data object AppealTypeName : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as AppealTypePayload).name ?: ""
    }

    data object AccidentKey : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as TicketAccidentPayload).id
    }

    data object GalleryItemKey : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as ChatProfilePayload).id
    }

    data object FavoriteItemKey : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as ChatMessagePayload).id
    }

    data object GroupKey : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as ChatSupportGroupPayload).id
    }

    data object ChatQuestionText : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as Question).question
    }

	data object MeetingDate : ChatSelectors {
		override fun invoke(input: Any?): Any? =
			(input as ChatMessagePayload).id
	}

	data object MeetingLocation : ChatSelectors {
		override fun invoke(input: Any?): Any? =
			(input as CrmOfficePayload).id
	}

    data object SelectProductsTab : ChatSelectors {
        override fun invoke(input: Any?): Any? {
            (input as MarketplaceRootScreenModel).currentTab.value = OrderTab
            return Unit
        }
    }

    data object InsideTabScreenState : ChatSelectors {
        /**
         * Returns a Boolean. The input must be a Screen, and the result is true only for a
         * MarketplaceRootScreen.
         */
        override fun invoke(input: Any?): Any? =
            (input as Screen) is MarketplaceRootScreen
    }

    data object CompareFavoriteItemKey : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as MarketplaceFavoritePayload).id
    }

    data object CompareProductKey : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as MarketplaceOrderPayload).id
    }

    data object Category1Key : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as MarketplaceCategoryPayload).id
    }

    data object CategoryTitle : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as MarketplaceCategoryPayload).id
    }

    data object SearchProductItemKey : ChatSelectors {
        override fun invoke(input: Any?): Any? =
            (input as MarketplaceProductPayload).id
    }
}
