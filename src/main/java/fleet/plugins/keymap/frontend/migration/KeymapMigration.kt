/*
 * Rewrites a serialized keymap held as one string so that older ids still resolve. An optional
 * first pass turns the quoted token "trigger" into "action". A second pass applies each entry of a
 * rename map to both the quoted id and its quoted "-"-prefixed form. The input is never parsed:
 * all matching is plain text replacement of whole quoted strings, so any quoted value equal to an
 * old id is rewritten wherever it occurs. The two extension helpers build the search strings, and
 * renamingMappingSummer2024 is a ready-made old-to-new id table a caller can pass as the mapping.
 */
package fleet.plugins.keymap.frontend.migration

/**
 * The trigger pass always runs before the id pass, so a mapping key equal to "action" would also
 * catch the tokens that were "trigger" a moment earlier. For example, take renameTriggerToAction
 * true and renamingMappingSummer2024 as the mapping: {"trigger": "new-line"} first becomes
 * {"action": "new-line"} and then {"action": "editor/insert-new-line-below"}. With the flag false
 * and the default empty map, the input comes back unchanged.
 */
internal fun keymapMigration(oldString: String, renameTriggerToAction: Boolean, mappingForActionsRename: Map<String, String> = emptyMap()): String {
  // Each step reassigns this local; the caller's string is not modified, since Kotlin strings are
  // immutable.
  var newString = oldString
  // When the flag is false, "trigger" tokens are left as they are, but the id renames below still
  // apply.
  if (renameTriggerToAction) {
    newString = triggerToActionRename(newString)
  }
  // This runs whatever the flag is; with an empty map, fold returns newString untouched.
  newString = renameActionIds(newString, mappingForActionsRename)
  return newString
}

/**
 * Only the exact quoted token matches: "\"trigger\"" becomes "\"action\"", while "\"triggers\"" or
 * an unquoted trigger is left alone.
 */
private fun triggerToActionRename(oldString: String) = oldString.replace("trigger".quoted(), "action".quoted())

// Renames both the plain id and its "-"-prefixed (removal) form.
private fun renameActionIds(oldString: String, mappingForActionsRename: Map<String, String>): String =
  mappingForActionsRename.entries.fold(oldString) { prev, curAction ->
    prev.replace(curAction.key.quoted(), curAction.value.quoted())
      .replace(curAction.key.remove().quoted(), curAction.value.remove().quoted())
  }

/**
 * Builds the removal form of an id that renameActionIds also rewrites, e.g. "new-line" gives
 * "-new-line". Because the opening quote then sits before the dash, the quoted plain id
 * "\"new-line\"" does not match inside "\"-new-line\"", so each form has to be replaced
 * separately.
 */
private fun String.remove() = "-$this"

/**
 * Wrapping the id in both quotes makes each match cover a whole string value: "\"git/commit\""
 * does not occur inside "\"git/commit/new-tool\"", so a short old id never rewrites a longer id
 * that starts with it.
 */
private fun String.quoted() = "\"$this\""

/**
 * Maps old action ids to new ones. Entries are applied in declaration order, since mapOf keeps
 * insertion order and renameActionIds folds them one after another; an entry whose key equals an
 * earlier entry's value would therefore rename that result a second time. Some entries map an id
 * to itself, such as "debug/add-watch", and these leave the text unchanged. Several old ids share
 * one new id: for example, "git/commit" and "git/jump-to-changes" both become
 * "git/commit/jump-to-tool", so bindings for either end up on the same action.
 */
val renamingMappingSummer2024 = mapOf(
  "authentication/log-in-to-JBA" to "log-in-to-JBA",
  "authentication/manage-licenses" to "manage-licenses",
  "smart-mode/stop-run-configurations" to "stop-run-configurations",
  "smart-mode/choose-jdk" to "choose-jdk",
  "smart-mode/choose-solution-file" to "choose-solution-file",
  "smart-mode/reload-project" to "reload-project",
  "smart-mode/retry-download-intellij" to "retry-intellij-download",
  "smart-mode/show-importing-log" to "show-importing-log",
  "toggle-smart-mode" to "smart-mode/toggle",
  "whats-new/open" to "show-whats-new",
  "smart-mode/configure-compilation-database" to "configure-compilation-database",
  "docker/delete" to "docker/item-context-menu/delete",
  "workspace-tree/rename-file" to "files/rename",
  "workspace-tree/show-in-files" to "files/show-in-files",
  "workspace-tree/delete-file" to "files/delete",
  "workspace-tree/jump-to-files-tree" to "files/jump-to-tool",
  "workspace-tree/new-files-tree" to "files/new-tool",
  "workspace-tree/alt-arrow-right" to "files/next-combined-folder",
  "workspace-tree/alt-arrow-left" to "files/previous-combined-folder",
  "debug/new-debug-console" to "debug/console/new-tool",
  "debug/new-debug-view" to "debug/new-tool",
  "debug/jump-to-debug-console" to "debug/console/jump-to-tool",
  "debug/jump-to-debug-view" to "debug/jump-to-tool",
  "edit-keymap" to "open-keymap",
  "help/send-report" to "help/report-issue",
  "help/show-keymap-pdf" to "help/show-keymap",
  "add-caret-per-selected-line" to "editor/add-carets-to-ends-of-selected-lines",
  "new-search-view" to "search/new-tool",
  "add-caret-up" to "editor/add-caret-above",
  "add-caret-down" to "editor/add-caret-below",
  "delete-to-line-start" to "editor/delete-backward-until-start-of-line",
  "delete-to-line-end" to "editor/delete-forward-until-end-of-line",
  "jump-to-terminal" to "terminal/jump-to-tool",
  "new-terminal" to "terminal/new-tool",
  "toggle-terminal" to "terminal/toggle",
  "drop-placeholder" to "editor/drop-placeholder",
  "duplicate-line" to "editor/duplicate-line",
  "delete-line" to "editor/delete-line",
  "jps-cleanup" to "jps/clear-build-cache",
  "jps-compile" to "jps/compile",
  "jps-recompile" to "jps/recompile",
  "composer-install" to "php/run-composer-install",
  "debug/debug-at-caret" to "debug/debug-in-context",
  "close-all-tabs" to "tabs/close-all-tabs",
  "close-all-tabs-but-active" to "tabs/close-other-tabs",
  "close-tabs-to-the-right" to "tabs/close-tabs-to-the-right",
  "close-saved-tabs" to "tabs/close-saved-tabs",
  "git/skip-operation" to "git/skip",
  "git/abort-operation" to "git/abort",
  "next-change" to "git/go-to-next-change-in-file",
  "prev-change" to "git/go-to-previous-change-in-file",
  "git/blame" to "git/toggle-blame",
  "git/branches" to "git/show-branches",
  "git/changes" to "git/commit/new-tool",
  "git/commit" to "git/commit/jump-to-tool",
  "git/jump-to-changes" to "git/commit/jump-to-tool",
  "git/history" to "git/history/new-tool",
  "git/jump-to-history" to "git/history/jump-to-tool",
  "git/file-history" to "git/show-file-history",
  "git/sync" to "git/pull-and-push",
  "git/sync-all" to "git/pull-and-push-all",
  "paste-from-history-buffer" to "editor/paste-from-history",
  "structural-forward" to "editor/move-caret-structurally-forward",
  "structural-backward" to "editor/move-caret-structurally-backward",
  "structural-up" to "editor/move-caret-structurally-up",
  "structural-down" to "editor/move-caret-structurally-down",
  "matching-brace" to "editor/move-caret-to-matching-bracket",
  "fold-selection" to "editor/fold-selection",
  "toggle-folding" to "editor/toggle-folding",
  "expand-folding" to "editor/expand-folding",
  "collapse-folding" to "editor/collapse-folding",
  "navigate" to "navigate/edit",
  "navigate-in-split" to "navigate/edit-in-split",
  "navigate-in-new-window" to "navigate/edit-in-new-window",
  "change-data-source" to "editor/change-datasource",
  "change-encoding" to "editor/change-encoding",
  "go-to-next-symbol" to "editor/move-caret-to-next-symbol",
  "go-to-prev-symbol" to "editor/move-caret-to-previous-symbol",
  "shift-goto-document-start" to "editor/move-caret-to-start-of-document-with-selection",
  "shift-goto-document-end" to "editor/move-caret-to-end-of-document-with-selection",
  "shift-goto-word-right" to "editor/move-caret-to-next-word-with-selection",
  "shift-goto-word-left" to "editor/move-caret-to-previous-word-with-selection",
  "show-goto-tool-panel" to "goto/tool",
  "popup/close" to "editor/close-popup",
  "activate-placeholder" to "editor/activate-placeholder",
  "goto-document-start" to "editor/move-caret-to-start-of-document",
  "goto-document-end" to "editor/move-caret-to-end-of-document",
  "goto-word-right" to "editor/move-caret-to-next-word",
  "goto-word-left" to "editor/move-caret-to-previous-word",
  "sort-lines-ascending" to "editor/sort-lines-ascending",
  "sort-lines-descending" to "editor/sort-lines-descending",
  "paste-to-terminal" to "terminal/paste",
  "copy-from-terminal" to "terminal/copy",
  "clear-terminal" to "terminal/clear",
  "single-layout" to "unsplit",
  "split-preview-only" to "split-preview-only",
  "two-row-layout" to "split-down",
  "two-columns-layout" to "split-right",
  "split-preview-down" to "split-preview-down",
  "split-preview-right" to "split-preview-right",
  "toggle-split-preview" to "toggle-split-preview",
  "new-line" to "editor/insert-new-line-below",
  "new-line-above" to "editor/insert-new-line-above",
  "jump-to-solution-view" to "dotnet/solution/jump-to-tool",
  "show-switcher" to "switch-to-next-file",
  "show-switcher-backward" to "switch-to-previous-file",
  "prev-goto-tab" to "goto/go-to-previous-tab",
  "next-goto-tab" to "goto/go-to-next-tab",
  "change-line-endings" to "editor/change-line-endings",
  "change-language" to "editor/change-language",
  "reload-changed-classes" to "debug/reload-changed-classes",
  "debug/attach-to-process" to "debugger/attach-to-process",
  "debug/add-watch" to "debug/add-watch",
  "debug/set-breakpoint" to "debug/toggle-breakpoint",
  "focus-and-toggle-bottom-panel" to "toggle-bottom-panel",
  "focus-and-toggle-left-panel" to "toggle-left-panel",
  "focus-and-toggle-right-panel" to "toggle-right-panel",
  "debug/set-breakpoint-enabled" to "debug/toggle-enabled-breakpoint",
  "debug/open-breakpoints-settings" to "debug/breakpoints/jump-to-tool",
  "debug/delete-breakpoint" to "debug/remove-breakpoint",
  "debug/delete-watch" to "debug/delete-watch",
  "debug/edit-watch" to "debug/edit-watch",
  "go-to-line" to "goto/line",
  "go-to-run" to "run-and-debug",
  "gradle-import" to "import-gradle-project",
  "maven-import" to "maven/import-project",
  "reload-plugins" to "reload-plugin",
  "next-error" to "editor/go-to-next-problem",
  "prev-error" to "editor/go-to-previous-problem",
  "go-to-runtime" to "select-toolchain",
  "go-to-theme" to "select-theme",
  "new-whiteboard-editor" to "whiteboard/open-editor",
  "new-whiteboard" to "whiteboard/create-new",
  "open-whiteboard" to "whiteboard/open",
  "run/current-file" to "run/run-current-file",
  "run/run-at-caret" to "run/run-in-context",
  "run/rerun-failed-tests" to "run/test/rerun-failed-tests",
  "run/stop" to "run/test/stop-node",
  "run/show-comparison-failure" to "run/test/show-comparison-failure",
  "log/collect-rendering-logs" to "capture-screenshots-for-troubleshooting",
  "log/collect-logs" to "collect-logs",
  "log/configure-logging" to "open-logging-configuration",
  "log/configure-fsd-logging" to "open-fsd-logging-configuration",
  "log/show-logs" to "open-logs",
  "log/show-logs-in" to "show-logs-in-file-manager",
  "log/show-workspace-logs" to "show-workspace-logs",
  "log/show-ij-logs-in" to "show-intellij-backend-logs-in-file-manager",
  "log/show-workspace-backend-logs" to "show-workspace-backend-logs",
  "show-goto-panel" to "goto/everything",
  "show-goto-file-panel" to "goto/file",
  "show-goto-action-panel" to "goto/action",
  "show-goto-symbol-panel" to "goto/symbol",
  "show-recent-files-panel" to "goto/recent-file",
  "show-reveal-in-panel" to "open-in",
  "ai/hide-inline-ai-prompt" to "ai/close-inline-ai-prompt",
  "ai/toggle-inline-ai-prompt" to "ai/generate-code",
  "ai/show-inline-ai-prompt" to "ai/generate-file-template",
  "ai/new-assistant-tool" to "ai/assistant/new-tool",
  "ai/jump-to-assistant-tool" to "ai/assistant/jump-to-tool",
  "ai/recent-chats" to "ai/show-recent-ai-chats",
  "ai/authentication/contact-support" to "ai/contact-support",
  "ai/authentication/get-pro" to "ai/get-pro",
  "ai/authentication/activate" to "ai/activate",
  "show-in-terminal" to "terminal/show-in-terminal",
  "new-python-repl" to "python/console/new-tool",
  "jump-to-python-repl" to "python/console/jump-to-tool",
  "tm/open-extra-folder" to "show-textmate-folder",
  "clangd/showClangdToolWindow" to "clangd/new-tool",
  "clangd/preprocessFile" to "clangd/preprocess-file",
  "new-local-workspace" to "new-workspace",
  "new-docker-tool" to "docker/new-tool",
  "jump-to-docker-tool" to "docker/jump-to-tool",
  "network/show-network-dashboard" to "network/jump-to-tool",
  "fahrplan/StartFahrplanRecording" to "fahrplan/start-recording",
  "fahrplan/StopFahrplanRecording" to "fahrplan/stop-recording",
  "internal/capture-skpicture" to "development/capture-skpicture",
  "internal/capture-screenshot" to "development/capture-screenshot",
  "open-recent-project" to "show-recent-workspaces",
  "order-emoji-popup" to "show-emoji-and-symbols",
  "collaboration/copy-workspace-link" to "collaboration/copy-invitation-link",
  "focus-main-panel" to "focus-editor",
  "focus-second-splits" to "focus-second-split"
)
