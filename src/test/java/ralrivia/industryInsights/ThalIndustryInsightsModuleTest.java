/*
 * Tests the module as the game joins it: appendViewLast on a blueprint, appendPanel on the
 * selected room of a settlement built with the stand-in, then drawing, hovering and clicking the
 * panel through the stand-in and reading what it shows.
 */
package ralrivia.industryInsights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import game.faction.FACTIONS;
import game.faction.Faction;
import game.faction.trade.PlayerPrices;
import init.resources.RESOURCE;
import settlement.main.SETT;
import settlement.maintenance.ROOM_DEGRADER;
import settlement.room.food.farm.ROOM_FARM;
import settlement.room.food.pasture.ROOM_PASTURE;
import settlement.room.industry.module.Industry;
import settlement.room.industry.module.IndustryBlueprint;
import settlement.room.industry.module.IndustryResource;
import settlement.room.industry.module.IndustryRoom;
import settlement.room.main.RoomBlueprint;
import snake2d.SPRITE_RENDERER;
import snake2d.util.gui.GuiSection;
import snake2d.util.sets.ArrayList;
import util.gui.misc.GBox;
import view.sett.ui.room.UIRoomModule;

/**
 * FACTIONS, SETT and both panel toggles are static and outlive a test. buildSettlement resets
 * prices, stockpile and room before each test, and tests that click toggles reset them in finally.
 */
class ThalIndustryInsightsModuleTest {
    private final RESOURCE tools = resource("tools");
    private final RESOURCE wood = resource("wood");
    private final RESOURCE iron = resource("iron");
    private final RESOURCE stone = resource("stone");
    /** Per worker-day: makes 1 tools from 2 wood and 1 iron. */
    private final Industry smithing = new Industry(recipe(wood, 2, iron, 1), recipe(tools, 1));
    /**
     * This recipe has no inputs and makes 1 stone per worker-day.
     */
    private final Industry quarrying = new Industry(null, recipe(stone, 1));
    private IndustryRoom room;
    private GuiSection panel;

    @BeforeEach
    void buildSettlement() {
        Faction north = new Faction("North");
        // The best prices are as follows: tools bought at 25 from South and sold at 20 to North,
        // wood bought at 4 and sold at 3, stone bought at 5 and sold at 2. Iron is traded by
        // nobody.
        north.sells.putAll(Map.of(tools, 30, wood, 4, stone, 5));
        north.buys.putAll(Map.of(tools, 20, wood, 2));
        Faction south = new Faction("South");
        south.sells.put(tools, 25);
        south.buys.putAll(Map.of(tools, 18, wood, 3, stone, 2));
        FACTIONS.tradeUtil = new PlayerPrices(north, south);
        // Stone is not stocked, so amountTotal gives 0 for it.
        SETT.ROOMS().STOCKPILE.tally().amounts.putAll(Map.of(tools, 7, wood, 11, iron, 13));
        SETT.MAINTENANCE().speed = 1;
        // Maintenance: 0.5 * 2 = 1 stone a day, sold at 2 or bought at 5.
        open(new IndustryBlueprint("WORKSHOP", smithing, quarrying), smithing, 2, 4);
        // The degrader is set after open, which works because the panel reads the room anew on
        // every frame.
        room.degrader = new ROOM_DEGRADER(0.5, new RESOURCE[] {stone}, new int[] {2});
    }

    @Test
    void attachesToIndustryBlueprintsOnlyAndLogsIt() throws Exception {
        // The test needs XDG_DATA_HOME set. The log is deleted first so that it holds only this
        // test's lines.
        Path log = Path.of(System.getenv("XDG_DATA_HOME"), "songsofsyx", "logs", "IndustryInsights.log");
        Files.deleteIfExists(log);
        assertEquals(1, modules(new IndustryBlueprint("SMITHY", smithing, quarrying)).size());
        assertEquals(0, modules(new RoomBlueprint("HOME")).size());
        // This is exactly one line, so the HOME blueprint logs nothing. maxInputs is 2 because
        // smithing has 2 inputs.
        assertEquals(List.of("ThalIndustryAnalysisModule: Constructed for blueprint key=SMITHY, hasInputs=true, maxInputs=2, maxOutputs=1"), Files.readAllLines(log));
    }

    @Test
    void recipeResourcesShowStockpileAndBestPrices() {
        assertShown("Recipe Resources", "Stockpile Buy Sell", "[tools] 7 25 20", "[wood] 11 4 3", "[iron] 13 0 0");
        // The cell drawing 25 is the tools Buy cell, and its tooltip names the cheapest seller.
        assertEquals("tools\nSouth sells it for 25", tooltip("25"));
        // Switching the industry changes the rows without reopening the panel.
        room.industry = quarrying;
        assertShown("Stockpile Buy Sell", "[stone] 0 5 2");
        assertTrue(!screen().contains("[wood]") && !screen().contains("[iron]"), screen());
    }

    @Test
    void perWorkerTableShowsRatesAndSignedValues() {
        assertShown("Per Worker, Per Day", "[tools] 1 -25 20", "[wood] -2 -8 6", "[iron] -1 0 0");
        // The exact wording of both formula lines is pinned, so changing the tooltip text breaks
        // these checks.
        assertTrue(tooltip("-8").endsWith("- Cost per worker-day: -4.0 * 4.0 / 2 = -8.0"), tooltip("-8"));
        assertTrue(tooltip("6").endsWith("- Revenue per worker-day: 3.0 * 4.0 / 2 = 6.0"), tooltip("6"));
    }

    @Test
    void comparisonsSubtractInputsAndMaintenance() {
        // Outputs 25 at buy, 20 at sell; inputs 8 at buy, 6 at sell; maintenance 2 / 4 workers.
        assertShown("Value per Worker-Day", "In: Produce 18.5 13.5", "In: Import 16.5 11.5");
        assertTrue(tooltip("16.5").contains("Total per worker-day: 25.0 - 8.0 - 0.5 = 16.5"), tooltip("16.5"));
        // Quarrying has no inputs, so the farm gets no comparison table.
        open(new ROOM_FARM("FARM", quarrying), quarrying, 2, 4);
        assertTrue(!screen().contains("Value per Worker-Day") && screen().contains("Per Worker, Per Day"), screen());
    }

    @Test
    void togglesSwitchMaintenancePriceAndWorkerCount() {
        // The finally block matters because the toggles are static, so a failed assertion would
        // leave them switched for later tests.
        try {
            click("[capitol]");
            // Stone bought at 5: maintenance 5 / 4 workers; the toggle now shows the import icon.
            assertShown("[import] [expand] Out: Need Out: Sell", "In: Produce 17.75 12.75", "In: Import 15.75 10.75");
            // A click on [import] turns the maintenance toggle back to sell prices before the
            // workforce toggle is tried.
            click("[import]");
            click("[expand]");
            // Maintenance 2 over the 2 employed instead of the 4 targeted.
            assertShown("[capitol] [shrink] Out: Need Out: Sell", "In: Produce 18 13", "In: Import 16 11");
        } finally {
            restoreToggles();
        }
    }

    @Test
    void rowCountsComeFromTheLargestRecipeCappedAtThree() {
        RESOURCE[] in = {resource("a"), resource("b"), resource("c"), resource("d")};
        Industry fourInputs = new Industry(recipe(in[0], 1, in[1], 1, in[2], 1, in[3], 1), recipe(tools, 1));
        open(new IndustryBlueprint("BIG", fourInputs, smithing), fourInputs, 1, 1);
        // There are 4 inputs, but only 3 rows are shown. Each shows 0 0 0 because nothing is
        // stocked or traded.
        assertShown("[a] 0 0 0", "[b] 0 0 0", "[c] 0 0 0");
        assertTrue(!screen().contains("[d]"), screen());
    }

    @Test
    void farmAndPastureOutputsCountAtLeastOneWorker() {
        open(new ROOM_FARM("FARM", quarrying), quarrying, 0, 4);
        // With 0 employed, a farm or a pasture still counts one worker, giving rate 1, Buy -5 and
        // Sell 2. A plain industry room shows zeros.
        assertShown("[stone] 1 -5 2");
        open(new ROOM_PASTURE("PASTURE", quarrying), quarrying, 0, 4);
        assertShown("[stone] 1 -5 2");
        open(new IndustryBlueprint("QUARRY", quarrying), quarrying, 0, 4);
        assertShown("[stone] 0 0 0");
    }

    @Test
    void comparisonsAreZeroBeforeMaintenanceWhenTheChosenWorkerCountIsZero() {
        room.employees.target = 0;
        // With 0 targeted workers the values before maintenance are 0, and the whole 2 a day of
        // maintenance is subtracted. The workforce toggle then divides by the 2 employed: 25 - 6 -
        // 1 = 18.
        assertShown("In: Produce -2 -2", "In: Import -2 -2");
        try {
            click("[expand]");
            assertShown("In: Produce 18 13", "In: Import 16 11");
        } finally {
            restoreToggles();
        }
    }

    @Test
    void untradedResourceHasPriceZeroAndSaysSo() {
        assertShown("[iron] 13 0 0");
        SPRITE_RENDERER.Draw ironIcon = draw().find("[iron]");
        // Points 104 and 208 pixels right of the iron icon fall into the Buy and Sell cells of
        // that row.
        assertEquals("iron\nNo trade partner sells it.", tooltipAt(ironIcon.x() + 104, ironIcon.y()));
        assertEquals("iron\nNo trade partner buys it.", tooltipAt(ironIcon.x() + 208, ironIcon.y()));
    }

    @Test
    void maintenanceBreakdownEndsWithTheMaintenanceLine() {
        room.isolation = 0.5;
        // Iron has amount 0 and must not appear in the breakdown. Isolation 0.5 makes stone 0.5 *
        // 1.5 * 2 = 1.5 and wood 0.75 a day.
        room.degrader = new ROOM_DEGRADER(0.5, new RESOURCE[] {stone, iron, wood}, new int[] {2, 0, 1});
        // Stone 1.5 a day at 2 and wood 0.75 at 3 make 5.25, over 4 workers.
        String tooltip = tooltip("17.69");
        assertTrue(tooltip.contains("- Maintenance cost: 1.31\n") && tooltip.endsWith("Cost: 5.25\n\nWorkers: 4.0\n\nResult: 1.31"), tooltip);
        assertTrue(!tooltip.contains("iron"), tooltip);
    }

    private static RESOURCE resource(String name) {
        return new RESOURCE(name, (r, x, y) -> r.sprite(x, y, name));
    }

    /**
     * A recipe from pairs of resource and rate per worker-day.
     */
    private static ArrayList<IndustryResource> recipe(Object... pairs) {
        ArrayList<IndustryResource> recipe = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // Arguments alternate resource and number. An odd count throws at the missing rate.
            recipe.add(new IndustryResource((RESOURCE) pairs[i], ((Number) pairs[i + 1]).doubleValue()));
        }
        return recipe;
    }

    private static ArrayList<UIRoomModule> modules(RoomBlueprint blueprint) {
        ArrayList<UIRoomModule> modules = new ArrayList<>();
        ThalIndustryInsightsModule.appendViewLast(blueprint, modules);
        return modules;
    }

    /**
     * Selects a new room of the blueprint, as the game does, and opens its panel.
     */
    private void open(IndustryBlueprint blueprint, Industry industry, int employed, int target) {
        IndustryRoom selected = new IndustryRoom(blueprint, industry);
        selected.employees.employed = employed;
        selected.employees.target = target;
        room = selected;
        panel = new GuiSection();
        // The blueprint must be an IndustryBlueprint, or no module exists for get(0).
        modules(blueprint).get(0).appendPanel(panel, () -> selected, 0, 0);
    }

    private SPRITE_RENDERER draw() {
        SPRITE_RENDERER r = new SPRITE_RENDERER();
        panel.render(r, 0);
        return r;
    }

    private String screen() {
        return draw().toString();
    }

    private void assertShown(String... rows) {
        String screen = screen();
        // Rows are trimmed and runs of spaces collapsed so that column padding does not matter.
        List<String> shown = Arrays.stream(screen.split("\n")).map(row -> row.trim().replaceAll(" +", " ")).toList();
        for (String row : rows) {
            assertTrue(shown.contains(row), () -> "no row '" + row + "' in\n" + screen);
        }
    }

    private String tooltipAt(int x, int y) {
        GBox box = new GBox();
        if (panel.hover(x, y)) {
            panel.hoverInfoGet(box);
        }
        // The result is empty when the hover missed.
        return box.toString();
    }

    /**
     * The tooltip of the cell that draws exactly this text.
     */
    private String tooltip(String drawn) {
        SPRITE_RENDERER.Draw d = draw().find(drawn);
        return tooltipAt(d.x(), d.y());
    }

    private void click(String icon) {
        SPRITE_RENDERER.Draw d = draw().find(icon);
        panel.hover(d.x(), d.y());
        panel.click();
    }

    /**
     * Puts both static toggles back to how the tests found them, off, which the panel shows by its
     * icons.
     */
    private void restoreToggles() {
        // The icons show the toggle state: [import] means maintenance at buy prices, and [shrink]
        // means maintenance split over the employed workers.
        if (draw().find("[import]") != null) {
            click("[import]");
        }
        if (draw().find("[shrink]") != null) {
            click("[shrink]");
        }
    }
}
