/*
 * Adds a room-panel module for industry rooms that shows what each recipe output and input is
 * worth per worker per day, and compares producing, importing, selling and needing them.
 * appendViewLast attaches one instance per industry blueprint, and the constructor fixes how many
 * output and input rows to build from the largest recipe among that blueprint's industries, capped
 * at three. appendPanel builds the grid tables once; every cell pulls live values through
 * suppliers that read the selected room, so a row is hidden whenever the room's current industry
 * has no resource in that slot. Values flow from recipeRate and bestPrice through recipePerWorker,
 * sumMagnitude and maintenancePerWorker, while two static toggles shared by every panel change
 * maintenance pricing and which worker count is used.
 */
package ralrivia.industryInsights;

import init.resources.RESOURCE;
import init.sprite.UI.UI;

import java.util.function.Consumer;
import java.util.function.Supplier;

import settlement.main.SETT;
import settlement.maintenance.ROOM_DEGRADER;
import settlement.room.food.farm.ROOM_FARM;
import settlement.room.food.pasture.ROOM_PASTURE;
import settlement.room.industry.module.INDUSTRY_HASER;
import settlement.room.industry.module.Industry;
import settlement.room.industry.module.IndustryResource;
import settlement.room.industry.module.IndustryUtil;
import settlement.room.industry.module.ROOM_PRODUCER_INSTANCE;
import settlement.room.main.RoomBlueprint;
import settlement.room.main.RoomInstance;

import snake2d.util.datatypes.DIR;
import snake2d.util.datatypes.RecFacade;
import snake2d.util.gui.GuiSection;
import snake2d.util.gui.Hoverable.HOVERABLE;
import snake2d.util.gui.clickable.CLICKABLE;
import snake2d.util.gui.renderable.RENDEROBJ;
import snake2d.util.sets.LIST;
import snake2d.util.sets.LISTE;
import snake2d.util.sprite.SPRITE;

import ralrivia.util.ThalsLogger;

import util.data.GETTER;
import util.gui.misc.GBox;
import util.gui.misc.GButt;
import util.gui.misc.GHeader;
import util.gui.misc.GStat;
import util.gui.misc.GText;
import util.info.GFORMAT;

import view.sett.ui.room.UIRoomModule;

/**
 * Instances differ only in their row counts; all per-room data is fetched on demand through the
 * GETTER passed to appendPanel, so one instance serves every room of its blueprint.
 */
public final class ThalIndustryInsightsModule extends UIRoomModule {
    private static final ThalsLogger log = new ThalsLogger(ThalsLogger.TRACE, VanillaPlusLogPath.resolve(System.getenv("APPDATA") + "\\songsofsyx\\logs\\IndustryInsights.log"));

    /**
     * Grid metrics: every placed cell is forced to COLUMN_WIDTH by ROW_HEIGHT, and the three
     * columns span 312 pixels.
     */
    private static final int SECTION_MARGIN_TOP = 16;
    private static final int COLUMN_WIDTH = 104;
    private static final int ROW_HEIGHT = 32;
    private static final CharSequence headerLabel = "Recipe Resources";
    private static final CharSequence stockpileLabel = "Stockpile";
    private static final CharSequence resourceLabel = "Resource";
    private static final CharSequence buyLabel = "Buy";
    private static final CharSequence sellLabel = "Sell";
    /**
     * Set once in the constructor; when false, appendPanel skips the comparison table because no
     * industry of the blueprint has inputs.
     */
    private final boolean hasInputs;
    private final int maxInputs;
    private final int maxOutputs;
    /**
     * Upper bound on rows per direction, and also on the slots that sumMagnitude scans, so
     * resources past the third slot are never shown or summed.
     */
    private static final int MAX_RECIPE_RESOURCES = 3;
    private static final int TOGGLE_BUTTON_WIDTH = 40;

    /**
     * Static, so a click on either toggle changes the numbers in every open panel for every room,
     * not just the one where it was clicked. When true, maintenance resources are priced at the
     * buy price, otherwise at the sell price.
     */
    private static boolean importMaintenanceResources = false;
    /**
     * When true, maintenance is divided by current employment and the zero-worker check in
     * sumMagnitude uses it; when false, both use the target employment.
     */
    private static boolean useCurrentWorkforce = false;

    private static final CharSequence comparisonsHeaderLabel = "Value per Worker-Day";
    private static final CharSequence produceLabel = "In: Produce";
    private static final CharSequence importLabel = "In: Import";
    private static final CharSequence needOutputLabel = "Out: Need";
    private static final CharSequence sellOutputLabel = "Out: Sell";
    private static final CharSequence perWorkerHeaderLabel = "Per Worker, Per Day";
    private static final boolean showMaintenanceDetails = true;

    /**
     * Builds a text label cell; the label is written again on every update call rather than being
     * stored once.
     */
    private static HOVERABLE greyHeader(CharSequence label) {
        GStat stat = new GStat() {
            @Override
            public void update(GText text) {
                text.lablify().add(label);
            }
        };

        return stat.r(DIR.E);
    }

    /**
     * Positions the cell within the section's current origin. For example, col 2 and row 3 put its
     * top-left corner at x1 + 208, y1 + 96. The cell body must be a RecFacade, or the cast throws.
     */
    private static <T extends RENDEROBJ> T sizePosition(GuiSection section, T cell, int col, int row) {
        RecFacade body = (RecFacade) cell.body();
        body.setWidth(COLUMN_WIDTH);
        body.setHeight(ROW_HEIGHT);
        body.moveX1Y1(section.body().x1() + col * COLUMN_WIDTH, section.body().y1() + row * ROW_HEIGHT);
        return cell;
    }

    /**
     * Overload for cells that are always shown, such as headers.
     */
    private static void place(GuiSection section, RENDEROBJ cell, int col, int row) {
        place(section, cell, col, row, () -> true);
    }


    /**
     * Coordinates are computed before the cell is added, so placement relies on the section's
     * origin at that moment, not on where the section later ends up in the panel.
     */
    private static void place(GuiSection section, RENDEROBJ cell, int col, int row, Supplier<Boolean> visible) {
        sizePosition(section, cell, col, row);
        section.add(new VisibilityWrapper(cell, visible));
    }

    /**
     * Emits the stockpile, best-buy and best-sell cells for one slot; all three share one
     * visibility test, so the row appears or vanishes as a whole when the room's recipe changes.
     */
    private static void placeResourceRow(GuiSection table, int row, Supplier<RESOURCE> slotResource) {
        Supplier<Boolean> slotVisible = () -> slotResource.get() != null;
        place(table, new ThalResourceStockpileButton(slotResource), 0, row, slotVisible);
        place(table, new BestTraderButton(slotResource, ThalUtilities.TradeDirection.BUY), 1, row, slotVisible);
        place(table, new BestTraderButton(slotResource, ThalUtilities.TradeDirection.SELL), 2, row, slotVisible);
    }

    /**
     * Fills exactly one column: the 24-pixel degrade icon (40 * 0.6) at x 0, then the maintenance
     * toggle at x 24 and the workforce toggle at x 64, each 40 wide, for 104 pixels in total. The
     * icon of each toggle is picked from the static flag each time it is drawn.
     */
    private static RENDEROBJ maintenanceAndWorkforceToggles() {
        GuiSection corner = new GuiSection();
        HOVERABLE.Sprite degradeIcon = new HOVERABLE.Sprite(UI.icons().s.degrade);
        RecFacade degradeBody = degradeIcon.body();
        degradeBody.setWidth(TOGGLE_BUTTON_WIDTH * 0.6);
        degradeBody.setHeight(ROW_HEIGHT);
        degradeBody.moveX1Y1(0,4);
        corner.add(degradeIcon);

        CLICKABLE maintenanceToggle = new GButt.ButtPanel((r, x, y) -> (importMaintenanceResources ? (SPRITE) SETT.ROOMS().IMPORT.icon.medium : UI.icons().m.capitol).render(r, x, y)) {
            {
                hoverInfoSet("Toggles whether maintenance assumes you are producing the resources locally (capital icon), or importing them (import icon).");
            }

            @Override
            protected void clickA() {
                // Flips shared static state; every value cell reading maintenancePerWorker or
                // sumMagnitude reflects it on its next update.
                importMaintenanceResources = !importMaintenanceResources;
            }
        };

        RecFacade maintBody = (RecFacade) maintenanceToggle.body();
        maintBody.setWidth(TOGGLE_BUTTON_WIDTH);
        maintBody.setHeight(ROW_HEIGHT);
        maintBody.moveX1Y1(TOGGLE_BUTTON_WIDTH * 0.6, 0);
        corner.add(maintenanceToggle);

        CLICKABLE workforceToggle = new GButt.ButtPanel((r, x, y) -> (useCurrentWorkforce ? UI.icons().m.shrink : UI.icons().m.expand).render(r, x, y)) {
            {
                hoverInfoSet("Toggles whether calculations assume target employment (expand icon) or current employment (shrink icon).");
            }

            @Override
            protected void clickA() {
                useCurrentWorkforce = !useCurrentWorkforce;
            }
        };

        RecFacade workBody = (RecFacade) workforceToggle.body();
        workBody.setWidth(TOGGLE_BUTTON_WIDTH);
        workBody.setHeight(ROW_HEIGHT);
        workBody.moveX1Y1(TOGGLE_BUTTON_WIDTH * 0.6 + TOGGLE_BUTTON_WIDTH, 0);
        corner.add(workforceToggle);

        return corner;
    }

    /**
     * Row counts are taken from the blueprint's industries, not from any one room, so each room's
     * table has room for the biggest recipe it could switch to.
     */
    private ThalIndustryInsightsModule(RoomBlueprint blueprint, INDUSTRY_HASER industryHaser) {
        maxInputs = computeMaxInputs(industryHaser);
        maxOutputs = computeMaxOutputs(industryHaser);
        hasInputs = maxInputs > 0;
        log.trace("ThalIndustryAnalysisModule: Constructed for blueprint key=%s, hasInputs=%s, maxInputs=%s, maxOutputs=%s", blueprint.key, hasInputs, maxInputs, maxOutputs);
    }

    private static LIST<IndustryResource> getResources(Industry industry, ThalUtilities.RecipeDirection direction) {
        return direction == ThalUtilities.RecipeDirection.INPUT ? industry.ins() : industry.outs();
    }

    private static int computeMaxInputs(INDUSTRY_HASER industryHaser) {
        return computeMaxResources(industryHaser, ThalUtilities.RecipeDirection.INPUT);
    }

    private static int computeMaxOutputs(INDUSTRY_HASER industryHaser) {
        return computeMaxResources(industryHaser, ThalUtilities.RecipeDirection.OUTPUT);
    }

    /**
     * Returns the largest resource count in the given direction across all industries, capped at
     * MAX_RECIPE_RESOURCES. With industries of 2 and 4 inputs it returns 3. A null industry list
     * gives 0, and industries with a null list are skipped.
     */
    private static int computeMaxResources(INDUSTRY_HASER industryHaser, ThalUtilities.RecipeDirection direction) {
        LIST<Industry> industries = industryHaser.industries();
        if (industries == null) {
            return 0;
        }
        int max = 0;
        for (int i = 0; i < industries.size(); i++) {
            Industry ind = industries.get(i);
            LIST<IndustryResource> resources = getResources(ind, direction);
            if (resources != null) {
                max = Math.max(max, resources.size());
            }
        }
        return Math.min(max, MAX_RECIPE_RESOURCES);
    }

    /**
     * Only blueprints that implement INDUSTRY_HASER get this module; any other blueprint adds
     * nothing to the list.
     */
    public static void appendViewLast(RoomBlueprint blueprint, LISTE<UIRoomModule> apps) {
        if (blueprint instanceof INDUSTRY_HASER industryHaser) {
            apps.add(new ThalIndustryInsightsModule(blueprint, industryHaser));
        }
    }

    @Override
    public void appendPanel(GuiSection panel, GETTER<RoomInstance> thisRoom, int x1, int y1) {
        // --- Table 1: Stockpile / Buy / Sell ---
        GuiSection table1 = new GuiSection();
        // Table 1 has a header row at 0, then output rows, then input rows; the row counter must
        // go up after each row so the rows do not overlap.
        int table1Row = 0;
        place(table1, greyHeader(stockpileLabel), 0, table1Row);
        place(table1, greyHeader(buyLabel), 1, table1Row);
        place(table1, greyHeader(sellLabel), 2, table1Row);
        table1Row++;
        for (int i = 0; i < maxOutputs; i++) {  // Outputs before inputs visually.
            // Copied into an effectively final local so each lambda keeps its own slot index
            // instead of the loop variable.
            int slot = i;
            placeResourceRow(table1, table1Row, () -> outputResource(thisRoom, slot));
            table1Row++;
        }
        for (int i = 0; i < maxInputs; i++) {
            int slot = i;
            placeResourceRow(table1, table1Row, () -> inputResource(thisRoom, slot));
            table1Row++;
        }
        // The header is attached above the finished grid, and only then is the table stacked below
        // the panel's existing content with the top margin.
        table1.addRelBody(7, DIR.N, new GHeader(headerLabel));
        panel.addRelBody(SECTION_MARGIN_TOP, DIR.S, table1);

        // --- Table 2: Output & Input Rates Per Worker ---
        GuiSection table2 = new GuiSection();
        int table2Row = 0;
        for (int i = 0; i < maxOutputs; i++) {
            int slot = i;
            Supplier<RESOURCE> slotResource = () -> outputResource(thisRoom, slot);
            Supplier<Boolean> slotVisible = () -> slotResource.get() != null;
            // Rate per worker: recipeRate scales by employment, and dividing by employed, which is
            // at least 1, undoes that without ever dividing by zero.
            place(table2, new ResourceRateCell(slotResource, () -> outputRate(thisRoom, slot) / employed(thisRoom)), 0, table2Row, slotVisible);
            // The tooltip gets the buy price negated, so its shown product carries the same minus
            // sign as the cell, which recipePerWorker makes negative for BUY.
            place(table2, valueCell(() -> outputPerWorker(thisRoom, slot, ThalUtilities.TradeDirection.BUY), "Buy Output", box -> buildTable2Tooltip(box, "If you purchase the output of this building instead of producing it, this is how much it will cost per day, for each worker you assign to the building.", "Production", "Cost", -ThalUtilities.bestPrice(outputResource(thisRoom, slot), ThalUtilities.TradeDirection.BUY), outputRate(thisRoom, slot), employed(thisRoom))), 1, table2Row, slotVisible);
            place(table2, valueCell(() -> outputPerWorker(thisRoom, slot, ThalUtilities.TradeDirection.SELL), "Sell Output", box -> buildTable2Tooltip(box, "If you sell the output of this building instead of using it, this is how much it will earn per day, for each worker you assign to the building.", "Production", "Revenue", ThalUtilities.bestPrice(outputResource(thisRoom, slot), ThalUtilities.TradeDirection.SELL), outputRate(thisRoom, slot), employed(thisRoom))), 2, table2Row, slotVisible);
            table2Row++;
        }
        for (int i = 0; i < maxInputs; i++) {
            int slot = i;
            Supplier<RESOURCE> slotResource = () -> inputResource(thisRoom, slot);
            Supplier<Boolean> slotVisible = () -> slotResource.get() != null;
            // Input rates are negated to show consumption as negative per worker, in the same
            // column as positive output rates.
            place(table2, new ResourceRateCell(slotResource, () -> -inputRate(thisRoom, slot) / employed(thisRoom)), 0, table2Row, slotVisible);
            place(table2, valueCell(() -> inputPerWorker(thisRoom, slot, ThalUtilities.TradeDirection.BUY), "Buy Input", box -> buildTable2Tooltip(box, "If you purchase the input for this building, this is how much it will cost per day, for each worker you assign to the building.", "Consumption", "Cost", -ThalUtilities.bestPrice(inputResource(thisRoom, slot), ThalUtilities.TradeDirection.BUY), inputRate(thisRoom, slot), employed(thisRoom))), 1, table2Row, slotVisible);
            // Selling an input gives a positive value here, because recipePerWorker keeps SELL
            // values positive.
            place(table2, valueCell(() -> inputPerWorker(thisRoom, slot, ThalUtilities.TradeDirection.SELL), "Sell Input", box -> buildTable2Tooltip(box, "If you sell this input instead of processing it in the building, this is how much it will earn per day, for each worker you assign to the building.", "Consumption", "Revenue", ThalUtilities.bestPrice(inputResource(thisRoom, slot), ThalUtilities.TradeDirection.SELL), inputRate(thisRoom, slot), employed(thisRoom))), 2, table2Row, slotVisible);
            table2Row++;
        }
        table2.addRelBody(7, DIR.N, new GHeader(perWorkerHeaderLabel));
        panel.addRelBody(SECTION_MARGIN_TOP, DIR.S, table2);

        // Each cell is output value minus input value minus maintenance, all per worker-day. Rows
        // choose the input price: locally produced inputs use the sell price as the income given
        // up, and imported inputs use the buy price. Columns choose the output price: needed
        // output uses the buy price saved, and surplus output uses the sell price earned. For
        // example, output buy 10, input sell 4 and maintenance 1 gives 5.
        if (hasInputs) {
            // --- Table 3: Produce/Import inputs vs. Need/Sell output, summed over all recipe resources ---
            GuiSection table3 = new GuiSection();
            int table3Row = 0;
            // The top-left cell holds the two toggles instead of a header.
            place(table3, maintenanceAndWorkforceToggles(), 0, table3Row);
            place(table3, greyHeader(needOutputLabel), 1, table3Row);
            place(table3, greyHeader(sellOutputLabel), 2, table3Row);
            table3Row++;

            place(table3, greyHeader(produceLabel), 0, table3Row);
            place(table3, valueCell(() -> sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.OUTPUT, ThalUtilities.TradeDirection.BUY) - sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.INPUT, ThalUtilities.TradeDirection.SELL) - maintenancePerWorker(thisRoom),
                    "Produce, Need", box -> buildTable3Tooltip(thisRoom, box, "Producing inputs locally, need output.", "This is the money you save by producing both inputs and output locally.", "Consider selling or disabling the inputs, and buying the output directly.", "Buy", sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.OUTPUT, ThalUtilities.TradeDirection.BUY), "Sell", sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.INPUT, ThalUtilities.TradeDirection.SELL), maintenancePerWorker(thisRoom))), 1, table3Row);
            place(table3, valueCell(() -> sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.OUTPUT, ThalUtilities.TradeDirection.SELL) - sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.INPUT, ThalUtilities.TradeDirection.SELL) - maintenancePerWorker(thisRoom),
                    "Produce, Sell", box -> buildTable3Tooltip(thisRoom, box, "Producing inputs locally, don't need output.", "This is the extra profit you earn from processing the inputs into output.", "Consider selling the inputs, and disabling this industry.", "Sell", sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.OUTPUT, ThalUtilities.TradeDirection.SELL), "Sell", sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.INPUT, ThalUtilities.TradeDirection.SELL), maintenancePerWorker(thisRoom))), 2, table3Row);
            table3Row++;

            place(table3, greyHeader(importLabel), 0, table3Row);
            place(table3, valueCell(() -> sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.OUTPUT, ThalUtilities.TradeDirection.BUY) - sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.INPUT, ThalUtilities.TradeDirection.BUY) - maintenancePerWorker(thisRoom),
                    "Import, Need", box -> buildTable3Tooltip(thisRoom, box, "Not producing inputs, need output.", "This is the money you save by producing the output locally.", "Consider producing inputs locally, or buying the output directly.", "Buy", sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.OUTPUT, ThalUtilities.TradeDirection.BUY), "Buy", sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.INPUT, ThalUtilities.TradeDirection.BUY), maintenancePerWorker(thisRoom))), 1, table3Row);
            place(table3, valueCell(() -> sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.OUTPUT, ThalUtilities.TradeDirection.SELL) - sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.INPUT, ThalUtilities.TradeDirection.BUY) - maintenancePerWorker(thisRoom),
                    "Import, Sell", box -> buildTable3Tooltip(thisRoom, box, "Not producing inputs, don't need output.", "This is the profit margin from buying imports and selling exports.", "Consider making the inputs locally, or disabling this industry.", "Sell", sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.OUTPUT, ThalUtilities.TradeDirection.SELL), "Buy", sumMagnitude(thisRoom, ThalUtilities.RecipeDirection.INPUT, ThalUtilities.TradeDirection.BUY), maintenancePerWorker(thisRoom))), 2, table3Row);

            table3.addRelBody(7, DIR.N, new GHeader(comparisonsHeaderLabel));
            panel.addRelBody(SECTION_MARGIN_TOP, DIR.S, table3);
        }
    }

    /**
     * Sums rate * price / employed over the first three slots of one direction, returning a
     * positive magnitude; the callers subtract. The toggle only chooses which count must be
     * nonzero for the early zero; the division always uses current employment clamped to at least
     * 1. A null room gives employed 1, so the zero check does not trigger and the missing producer
     * makes every slot contribute nothing.
     */
    private static double sumMagnitude(GETTER<RoomInstance> thisRoom, ThalUtilities.RecipeDirection recipeDirection, ThalUtilities.TradeDirection tradeDirection) {
        if (useCurrentWorkforce && employed(thisRoom, 0) == 0) {
            return 0;
        }
        if (!useCurrentWorkforce && targetWorkers(thisRoom, 0) == 0) {
            return 0;
        }
        double sum = 0.0;
        for (int slot = 0; slot < MAX_RECIPE_RESOURCES; slot++) {
            RESOURCE res = recipeResource(thisRoom, slot, recipeDirection);
            // Slots past the recipe's real length resolve to null and are skipped, so scanning a
            // fixed three slots is safe for shorter recipes.
            if (res != null) {
                sum += recipeRate(thisRoom, slot, recipeDirection) * ThalUtilities.bestPrice(res, tradeDirection) / employed(thisRoom);
            }
        }
        return sum;
    }

    /**
     * Prices the room's daily maintenance and spreads it per worker. With rates 0.5 at price 20
     * and 0.25 at 40, dailyCost is 20; with 4 target workers the result is 5. A missing room or
     * degrader gives 0.
     */
    private static double maintenancePerWorker(GETTER<RoomInstance> thisRoom) {
        RoomInstance thisRoomInstance = thisRoom.get();
        if (thisRoomInstance == null) {
            return 0;
        }

        // Degrader, isolation and later the tooltip breakdown are all read at the room's mX, mY
        // tile, so both computations see the same inputs.
        ROOM_DEGRADER degrader = thisRoomInstance.degrader(thisRoomInstance.mX(), thisRoomInstance.mY());
        if (degrader == null) {
            return 0;
        }

        double isolation = thisRoomInstance.isolation(thisRoomInstance.mX(), thisRoomInstance.mY());
        double boost = SETT.MAINTENANCE().speed();
        double dailyCost = 0;

        for (int i = 0; i < degrader.resSize(); i++) {
            // Resources with a zero amount are skipped, so they add neither rate nor price.
            if (degrader.resAmount(i) > 0) {
                RESOURCE res = degrader.res(i);
                double dailyRate = ROOM_DEGRADER.rateResource(boost, degrader.base(), isolation, degrader.resAmount(i));
                // Importing means buying the resource; producing it locally is valued by what it
                // could have been sold for.
                int resourcePrice = ThalUtilities.bestPrice(res, importMaintenanceResources ? ThalUtilities.TradeDirection.BUY : ThalUtilities.TradeDirection.SELL);
                dailyCost += dailyRate * resourcePrice;
            }
        }

        // Both counts are at least 1 for a present room, so the division cannot be by zero.
        int workerDivisor = useCurrentWorkforce ? employed(thisRoom) : targetWorkers(thisRoom);
        return dailyCost / workerDivisor;
    }

    /**
     * Creates a numeric cell whose value is formatted again on each update from the supplier; the
     * tooltip always sets the title and adds the extra content only when a consumer is given.
     */
    private static HOVERABLE valueCell(Supplier<Double> valueSupplier, CharSequence title, Consumer<GBox> hoverContent) {
        GStat stat = new GStat() {
            @Override
            public void update(GText text) {
                GFORMAT.f(text, valueSupplier.get());
            }

            @Override
            public void hoverInfoGet(GBox b) {
                b.title(title);
                if (hoverContent != null) {
                    hoverContent.accept(b);
                }
            }
        };

        return stat.r(DIR.E);
    }

    /**
     * Shows price, rate, workers and the product in the tooltip. The result is computed from the
     * unrounded values, so the shown equation can differ slightly from its rounded operands. For
     * example, -12 * 3 / 2 gives -18. numWorkers comes from employed, which is at least 1.
     */
    private static void buildTable2Tooltip(GBox box, CharSequence explanationText, CharSequence currentUse, CharSequence marketUse, double perItem, double perDay, int numWorkers) {
        double roundedPerItem = ThalUtilities.round(perItem, 2);
        double roundedPerDay = ThalUtilities.round(perDay, 2);
        double roundedResult = ThalUtilities.round((perItem * perDay) / numWorkers, 2);

        box.text(explanationText);
        box.NL(8);
        box.text("- Value per item: " + roundedPerItem);
        box.NL();
        box.text("- " + currentUse + " per day: " + roundedPerDay);
        box.NL();
        box.text("- Number of workers: " + numWorkers);
        box.NL();
        box.text("- " + marketUse + " per worker-day: " + roundedPerItem + " * " + roundedPerDay + " / " + numWorkers + " = " + roundedResult);
    }

    /**
     * The headline total is recomputed from the unrounded arguments; the maintenance breakdown
     * after it repeats the loop in maintenancePerWorker and must stay in step with it so that its
     * final Result matches the maintenance line.
     */
    private static void buildTable3Tooltip(GETTER<RoomInstance> thisRoom, GBox box, CharSequence situationText, CharSequence numberText, CharSequence ifNegativeText, CharSequence productionBasis, double productionValue, CharSequence consumptionBasis, double consumptionValue, double maintenanceCost) {
        double roundedProduction = ThalUtilities.round(productionValue, 2);
        double roundedConsumption = ThalUtilities.round(consumptionValue, 2);
        double roundedMaintenance = ThalUtilities.round(maintenanceCost, 2);
        double roundedResult = ThalUtilities.round(productionValue - consumptionValue - maintenanceCost, 2);

        box.text("Situation: " + situationText);
        box.NL(8);
        box.text("Number: " + numberText);
        box.NL(8);
        box.text("If negative: " + ifNegativeText);
        box.NL(8);
        box.text("- Total production value (at " + productionBasis + " price): " + roundedProduction);
        box.NL();
        box.text("- Total consumption value (at " + consumptionBasis + " price): " + roundedConsumption);
        box.NL();
        box.text("- Maintenance cost: " + roundedMaintenance);
        box.NL(8);
        box.text("Total per worker-day: " + roundedProduction + " - " + roundedConsumption + " - " + roundedMaintenance + " = " + roundedResult);

        // showMaintenanceDetails is a compile-time constant set to true, so execution always goes
        // on to the breakdown.
        if (!showMaintenanceDetails) return;

        RoomInstance thisRoomInstance = thisRoom.get();
        if (thisRoomInstance == null) {
            return;
        }

        ROOM_DEGRADER degrader = thisRoomInstance.degrader(thisRoomInstance.mX(), thisRoomInstance.mY());
        if (degrader == null) {
            return;
        }

        // Break out the maintenance cost sub-calculation.
        box.NL(8);
        box.text("=== Maintenance Details ===");
        box.NL();
        box.text("- Base: " + ThalUtilities.round(degrader.base(), 2));

        double isolation = thisRoomInstance.isolation(thisRoomInstance.mX(), thisRoomInstance.mY());
        box.NL();
        box.text("- Isolation: " + ThalUtilities.round(isolation, 2));

        double boost = SETT.MAINTENANCE().speed();
        box.NL();
        box.text("- Boost: " + ThalUtilities.round(boost, 2));

        double dailyCost = 0;
        for (int i = 0; i < degrader.resSize(); i++) {
            if (degrader.resAmount(i) > 0) {
                RESOURCE resource = degrader.res(i);
                double dailyRate = ROOM_DEGRADER.rateResource(boost, degrader.base(), isolation, degrader.resAmount(i));
                int resourcePrice = ThalUtilities.bestPrice(resource, importMaintenanceResources ? ThalUtilities.TradeDirection.BUY : ThalUtilities.TradeDirection.SELL);
                dailyCost += dailyRate * resourcePrice;
                box.NL();
                // The Cost shown is the running total so far, not the cost of this resource alone;
                // the last line equals the full daily cost.
                box.text("- " + resource.name + " Rate:" + ThalUtilities.round(dailyRate, 2) + ", Price: " + ThalUtilities.round(resourcePrice, 2) + ", Cost: " + ThalUtilities.round(dailyCost, 2));
            }
        }

        int workerDivisor = useCurrentWorkforce ? employed(thisRoom) : targetWorkers(thisRoom);
        box.NL(8);
        // Both counts are at least 1 here, so the division below cannot be by zero.
        box.text("Workers: " + ThalUtilities.round(workerDivisor, 2));
        box.NL(8);
        box.text("Result: " + ThalUtilities.round(dailyCost / workerDivisor, 2));
    }

    /**
     * Returns the room's total daily amount for one recipe slot. Any missing producer, industry,
     * slot or room gives 0, which in turn zeroes every value built from it.
     */
    private static double recipeRate(GETTER<RoomInstance> thisRoom, int slot, ThalUtilities.RecipeDirection direction) {
        ROOM_PRODUCER_INSTANCE producerInstance = producer(thisRoom);
        if (producerInstance == null || producerInstance.industry() == null) {
            return 0.0;
        }
        LIST<IndustryResource> resources = getResources(producerInstance.industry(), direction);
        if (resources == null || slot >= resources.size()) {
            return 0.0;
        }
        RoomInstance room = thisRoom.get();
        if (room == null) {
            return 0;
        }
        IndustryResource resource = resources.get(slot);
        // Farm and pasture outputs come from productionRate and are scaled by employed(thisRoom),
        // which is at least 1, so an empty farm still shows one worker's amount.
        if (direction == ThalUtilities.RecipeDirection.OUTPUT && (room.blueprintI() instanceof ROOM_FARM || room.blueprintI() instanceof ROOM_PASTURE)) {
            double perWorker = producerInstance.productionRate(
                    room, null, producerInstance.industry(), resource);
            return perWorker * employed(thisRoom);
        } else {
            // Other rooms use the per-worker rate times the raw employee count, so an unstaffed
            // room gives 0; the callers' division by at least 1 then keeps per-worker values at 0.
            double rate = (direction == ThalUtilities.RecipeDirection.OUTPUT)
                    ? IndustryUtil.calcProductionRate(resource.rate, producerInstance.industry(), room)
                    : IndustryUtil.calcConsumptionRate(resource.rate, room, producerInstance.industry());
            return rate * room.employees().employed();
        }
    }
    private static double outputRate(GETTER<RoomInstance> thisRoom, int slot) {
        return recipeRate(thisRoom, slot, ThalUtilities.RecipeDirection.OUTPUT);
    }

    private static double inputRate(GETTER<RoomInstance> thisRoom, int slot) {
        return recipeRate(thisRoom, slot, ThalUtilities.RecipeDirection.INPUT);
    }

    /**
     * Employment clamped to at least 1, for use as a safe divisor.
     */
    private static int employed(GETTER<RoomInstance> thisRoom) {
        return employed(thisRoom, 1);
    }

    /**
     * A null room returns 1 whatever the minimum is, so employed(thisRoom, 0) can be 0 only for a
     * present, empty room.
     */
    private static int employed(GETTER<RoomInstance> thisRoom, int minimum) {
        RoomInstance thisRoomInstance = thisRoom.get();
        if (thisRoomInstance == null) {
            return 1;
        }
        return Math.max(minimum, thisRoomInstance.employees().employed());
    }

    private static int targetWorkers(GETTER<RoomInstance> thisRoom) {
        return targetWorkers(thisRoom, 1);
    }

    /**
     * Same rule as employed, but for the target count: a null room gives 1, otherwise at least
     * minimum.
     */
    private static int targetWorkers(GETTER<RoomInstance> thisRoom, int minimum) {
        RoomInstance thisRoomInstance = thisRoom.get();
        if (thisRoomInstance == null) {
            return 1;
        }
        return Math.max(minimum, thisRoomInstance.employees().target());
    }

    /**
     * Sign convention: SELL values are positive income and BUY values are negative cost. For
     * example, 6 units per day at buy price 10 with 3 employed gives -20. An empty slot gives 0.
     */
    private static double recipePerWorker(GETTER<RoomInstance> thisRoom, int slot, ThalUtilities.RecipeDirection recipeDirection, ThalUtilities.TradeDirection tradeDirection) {
        RESOURCE res = recipeResource(thisRoom, slot, recipeDirection);
        if (res == null) {
            return 0.0;
        }
        double rate = recipeRate(thisRoom, slot, recipeDirection);
        double magnitude = rate * ThalUtilities.bestPrice(res, tradeDirection) / employed(thisRoom);
        return tradeDirection == ThalUtilities.TradeDirection.SELL ? magnitude : -magnitude;
    }

    private static double outputPerWorker(GETTER<RoomInstance> thisRoom, int slot, ThalUtilities.TradeDirection direction) {
        return recipePerWorker(thisRoom, slot, ThalUtilities.RecipeDirection.OUTPUT, direction);
    }

    private static double inputPerWorker(GETTER<RoomInstance> thisRoom, int slot, ThalUtilities.TradeDirection direction) {
        return recipePerWorker(thisRoom, slot, ThalUtilities.RecipeDirection.INPUT, direction);
    }

    /**
     * A null room fails the instanceof test too, so callers need only check for null.
     */
    private static ROOM_PRODUCER_INSTANCE producer(GETTER<RoomInstance> thisRoom) {
        RoomInstance room = thisRoom.get();
        return room instanceof ROOM_PRODUCER_INSTANCE ? (ROOM_PRODUCER_INSTANCE) room : null;
    }

    /**
     * Maps a slot to the resource of the room's current industry; null whenever the slot is past
     * that recipe, which is what hides the table rows.
     */
    private static RESOURCE recipeResource(GETTER<RoomInstance> thisRoom, int slot, ThalUtilities.RecipeDirection direction) {
        ROOM_PRODUCER_INSTANCE producerInstance = producer(thisRoom);
        if (producerInstance == null || producerInstance.industry() == null) {
            return null;
        }
        LIST<IndustryResource> resources = getResources(producerInstance.industry(), direction);
        if (resources == null || slot >= resources.size()) {
            return null;
        }
        return resources.get(slot).resource;
    }

    private static RESOURCE outputResource(GETTER<RoomInstance> thisRoom, int slot) {
        return recipeResource(thisRoom, slot, ThalUtilities.RecipeDirection.OUTPUT);
    }

    private static RESOURCE inputResource(GETTER<RoomInstance> thisRoom, int slot) {
        return recipeResource(thisRoom, slot, ThalUtilities.RecipeDirection.INPUT);
    }
}
